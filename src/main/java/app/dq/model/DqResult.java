package app.dq.model;

/**
 * Outcome of a DQ server request: DqSuccess with the reply's XML, or DqError with its exception.
 */
public abstract class DqResult {
    DqResult() {
    }
}

package j.d.a;

/**
 * Adds no members; only fixes l's first type argument to b itself.
 */
public final class b<TranscodeType> extends l<b<TranscodeType>, TranscodeType> {

}

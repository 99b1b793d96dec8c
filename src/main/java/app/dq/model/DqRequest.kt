package app.dq.model

/** One request to the service's XML interface: the action, its XML body and the user's key. */
class DqRequest(val authHash: String?, val action: String, val body: String)

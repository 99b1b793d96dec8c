package app.network.mapper

/** The mapper IssuesRequester is built with; it maps nothing yet. */
class IssueMapper

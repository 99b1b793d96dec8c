/*
 * Serializes a DqRequest into the dq-request XML envelope. build places the request's action, auth
 * hash and body around app and device sections taken from GeneralAppInfo, and wrapTag produces
 * each element.
 */
package app.network.xml

import app.dq.model.DqRequest
import app.info.GeneralAppInfo
import app.dq.request.DqRequestHelper

class XmlRequestBuilder(
    private val requestHelper: DqRequestHelper,
    private val generalInfo: GeneralAppInfo
) {

    /**
     * The request's XML: its action and key, the app's and the device's details, and its body.
     * The values go in as they are, unescaped.
     */
    fun build(request: DqRequest): String = StringBuilder("<dq-request>")
        .append(wrapTag("action", request.action))
        .append(wrapTag("auth-hash", request.authHash ?: ""))
        .append("<app>")
        .append(wrapTag("code-version", generalInfo.codeVersion))
        .append(wrapTag("version", generalInfo.appVersion ?: ""))
        .append(wrapTag("affiliation", generalInfo.affiliation))
        .append(wrapTag("service", generalInfo.serviceName))
        .append(wrapTag("client-number", generalInfo.clientNumber.toString()))
        .append("</app><device>")
        .append(wrapTag("manufacturer", generalInfo.systemManufacturer))
        .append(wrapTag("model", generalInfo.systemModel))
        .append(wrapTag("user-name", generalInfo.deviceUserName ?: ""))
        .append(wrapTag("network-operator", generalInfo.networkOperatorName))
        .append("</device>")
        .append(wrapTag("params", request.body))
        .append("</dq-request>")
        .toString()

    companion object {
        // Inserts the value unescaped, so XML in it stays markup; for example, ("action",
        // "get-issues") gives <action>get-issues</action>, and a null auth hash, version or user
        // name becomes an empty element.
        private fun wrapTag(tag: String, value: String) : String {
            return "<$tag>$value</$tag>"
        }
    }
}

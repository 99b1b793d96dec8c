package app.network.xml

import app.info.GeneralAppInfo
import app.dq.request.DqRequestHelper

class XmlRequestBuilder(
    private val requestHelper: DqRequestHelper,
    private val generalInfo: GeneralAppInfo
) {

    companion object {
        /**
         * wrapTag("CID", "42") gives "<CID>42</CID>".
         */
        private fun wrapTag(tag: String, value: String) : String {
            return "<$tag>$value</$tag>"
        }
    }
}

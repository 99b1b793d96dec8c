/*
 * Turns a DqRequest into the reply of the service's XML interface: request builds the XML through
 * XmlRequestBuilder, and send posts it and parses the answer into an XmlDocument. Every failure
 * along the way comes back as a DqError inside the DqResponse rather than as an error of the
 * Single, and the work runs on RxJava's io scheduler.
 */
package app.dq.request;

import com.evsanor.pressreader.android.core.Service;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import app.dq.model.DqError;
import app.dq.model.DqRequest;
import app.dq.model.DqResponse;
import app.dq.model.DqSuccess;
import app.info.GeneralAppInfo;
import app.network.xml.XmlRequestBuilder;
import app.reader.xml.XmlDocument;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends requests to the service's XML interface (POST <server>dq): the request's XML, built
 * with the app's and device's details, out; the reply's XML, or the error, back.
 */
public class DqRequestHelper {
    private final Service service;
    private final XmlRequestBuilder builder;

    public DqRequestHelper(Service service, GeneralAppInfo appInfo) {
        this.service = service;
        this.builder = new XmlRequestBuilder(this, appInfo);
    }

    /** The reply: DqSuccess with its root element, or DqError when it could not be had. */
    public Single<DqResponse> request(DqRequest request) {
        // Building the XML and sending it both run inside the callable, so onErrorReturn catches a
        // failure of either; a Throwable that is not an Exception is wrapped, so DqError always
        // gets an Exception.
        return Single.fromCallable(() -> new DqResponse(new DqSuccess(send(builder.build(request)))))
                .onErrorReturn(error -> new DqResponse(new DqError(error instanceof Exception ? (Exception) error : new Exception(error))))
                .subscribeOn(Schedulers.io());
    }

    private XmlDocument send(String xml) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(service.getBaseUrl() + "dq").openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        // Turning on output and then writing the body makes HttpURLConnection send a POST; the
        // connect and read timeouts are each 30 s.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        try {
            try (OutputStream out = connection.getOutputStream()) {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 throws here and ends as a DqError.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new XmlDocument(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
            }
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Sends a multipart/form-data request with Volley. getBody writes a part for each entry of
 * getParams(), then a part for each DataPart returned by getByteData(), then the closing boundary.
 * The same boundary string goes into both the content type header and the body. Parsing does not
 * decode the body: the listener gets the whole NetworkResponse once the request succeeds.
 */
package com.sysatra.constants;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A multipart/form-data request: the text parts from getParams() come first, then the file parts
 * from getByteData(). The raw NetworkResponse is handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Set once per request from the current time in milliseconds. getBodyContentType and getBody
     * both read this field, so the header and the body use the same delimiter.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Example: params {a: "1"} give "--apiclient-123\r\nContent-Disposition: form-data;
        // name=\"a\"\r\n\r\n1\r\n", and the body ends with "--apiclient-123--\r\n".
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            // Volley's Request.getParams returns null unless it is overridden, and in that case no
            // text parts are written.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    bos.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            // File parts go last: a storage POST form reads the fields before the file.
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    bos.write(("--" + boundary + "\r\n"
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry.getValue().fileName + "\"\r\n"
                            + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    // The file bytes are written as they are, with no encoding. The CRLF after
                    // them ends the part before the next boundary line.
                    bos.write(entry.getValue().content);
                    bos.write("\r\n".getBytes("UTF-8"));
                }
            }
            bos.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // On an IOException the method still returns whatever bytes were written before the
            // failure.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * File parts keyed by form field name; none unless a subclass overrides this.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // With null here, the body holds only the text parts and the closing boundary.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The cache entry is built from the response headers, and the response itself becomes the
        // result.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file part: its file name and bytes.
     */
    public static class DataPart {
        private String fileName;
        private byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }
}

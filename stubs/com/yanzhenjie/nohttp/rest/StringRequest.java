// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.rest.StringRequest (library not served): a request whose result is the body text.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(String contentType, byte[] body) {
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        Charset charset = type == null ? StandardCharsets.UTF_8 : type.charset(StandardCharsets.UTF_8);
        return new String(body, charset);
    }
}

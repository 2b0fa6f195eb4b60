// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.RequestMethod (library not served): the HTTP methods the app sends.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}

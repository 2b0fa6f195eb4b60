// Stand-in for NoHttp 1.1.x com.yanzhenjie.nohttp.cookie.CookieStore (library not served): the cookies sent with requests.
package com.yanzhenjie.nohttp.cookie;

import okhttp3.CookieJar;

public interface CookieStore extends CookieJar {
}

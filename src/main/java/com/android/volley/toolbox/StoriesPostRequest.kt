package com.android.volley.toolbox

import com.android.volley.Request
import com.android.volley.Response

/** Base of the stories requests that post a body (the subclass gives body and headers) and read the answer as text. */
open class StoriesPostRequest(url: String?, listener: Response.Listener<String>, errorListener: Response.ErrorListener) :
    StringRequest(Request.Method.POST, url, listener, errorListener)

package app.network

import com.android.volley.Response

/** Hears both outcomes of a stories request that answers with text. */
interface SuccessListener : Response.Listener<String>, Response.ErrorListener

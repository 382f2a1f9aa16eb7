// Stand-in for the Batch SDK's own JSON object (see Batch.kt), as org.json's.
package com.batch.android.json

open class JSONObject(json: String = "{}") : org.json.JSONObject(json)

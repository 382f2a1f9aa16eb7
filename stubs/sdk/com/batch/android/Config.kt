// Stand-in for the Batch SDK's configuration (see Batch.kt).
package com.batch.android

class Config(val apiKey: String)

/*
 * Stand-in for the analytics SDK's event record (the shape parseAnalyticsEvent in
 * app/util2/AppUtils.kt fills from a stored JSON event); the SDK is not served. Plain fields only.
 */
package X4

class a_2 {
    @JvmField var L: String? = null // event type
    @JvmField var a: String? = null // user id
    @JvmField var b: String? = null // device id
    @JvmField var c: Long? = null // time
    @JvmField var d: Long? = null // event id
    @JvmField var e: Long? = null // session id
    @JvmField var f: String? = null // insert id
    @JvmField var g: Double? = null // latitude
    @JvmField var h: Double? = null // longitude
    @JvmField var i: String? = null // app version
    @JvmField var k: String? = null // platform
    @JvmField var l: String? = null // os name
    @JvmField var m: String? = null // os version
    @JvmField var n: String? = null // device brand
    @JvmField var o: String? = null // device manufacturer
    @JvmField var p: String? = null // device model
    @JvmField var q: String? = null // carrier
    @JvmField var r: String? = null // country
    @JvmField var s: String? = null // region
    @JvmField var t: String? = null // city
    @JvmField var u: String? = null // dma
    @JvmField var v: String? = null // idfa
    @JvmField var w: String? = null // idfv
    @JvmField var x: String? = null // adid
    @JvmField var y: String? = null // app set id
    @JvmField var z: String? = null // android id
    @JvmField var A: String? = null // language
    @JvmField var B: String? = null // library
    @JvmField var C: String? = null // ip
    @JvmField var D: X1.t_2? = null // plan
    @JvmField var E: Nd.c_2? = null // ingestion metadata
    @JvmField var F: Double? = null // revenue
    @JvmField var G: Double? = null // price
    @JvmField var H: Int? = null // quantity
    @JvmField var I: String? = null // product id
    @JvmField var J: String? = null // revenue type
    @JvmField var K: String? = null // partner id
    @JvmField var M: MutableMap<String, Any?>? = null // event properties
    @JvmField var N: MutableMap<String, Any?>? = null // user properties
    @JvmField var O: MutableMap<String, Any?>? = null // groups
    @JvmField var P: MutableMap<String, Any?>? = null // group properties
}

/*
 * Holds a set of string values, and every getter except url's returns its value URL-encoded as
 * UTF-8 form data. Writes store the raw text, while reads yield strings ready to drop into a query
 * string or form body.
 */
package com.miroren.charge.app.mvp.http.entities

import java.net.URLEncoder

class FinalShare {

    /**
     * The backing field keeps the raw text and each read encodes it afresh, so repeated reads
     * never stack encoding. For example, "a b&c" reads back as "a+b%26c", and an empty value stays
     * empty. Assigning a read value to a property encodes it again, turning "a+b%26c" into
     * "a%2Bb%2526c".
     */
    var favsite:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var favtime:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var avgchartime:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var totalcnt:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var beats:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var quantity:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var mileage:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var carbon:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var tree:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var petrol:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var econ:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var bucks:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var city:String=""
        get() = URLEncoder.encode(field,"utf-8")
    /**
     * url has no custom getter, so it returns exactly what was assigned, unencoded.
     */
    var url:String=""
    var no:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var regtime:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var duration:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var totalchartime:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var maxdate:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var maxquantity:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var maxchartime:String=""
        get() = URLEncoder.encode(field,"utf-8")
    /**
     * The twelve month properties from jan to dec follow the same encode-on-read rule as the rest.
     */
    var jan:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var feb:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var mar:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var apr:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var may:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var jun:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var jul:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var aug:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var sep:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var oct:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var nov:String=""
        get() = URLEncoder.encode(field,"utf-8")
    var dec:String=""
        get() = URLEncoder.encode(field,"utf-8")
    /**
     * Because UTF-8 is a charset every Java runtime supports, the UnsupportedEncodingException
     * that encode declares does not arise here.
     */
    var keyword:String=""
        get() = URLEncoder.encode(field,"utf-8")
}

/*
 * Reshapes a paged JSON body into an object with "pagination" and "items" keys, then lets Moshi
 * read that into the requested type. A body whose first key is not "meta", or that has fewer than
 * two keys, yields null.
 */
package app.network.model

import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import org.json.JSONObject
import okhttp3.ResponseBody
import retrofit2.Converter

class PagedCollectionConverter<T>(
    private val moshi: Moshi,
    private val type: Type
) : Converter<ResponseBody, T> {

    override fun convert(body: ResponseBody): T? {
        val valueJson = JSONObject(body.string())
        val names = valueJson.names()
        // This depends on key order: "meta" must come first and the second key holds the item
        // array. For example, {"meta":{...},"races":[...]} gives items = races.
        return if (names != null && names.length() > 1 && names.getString(0) == "meta") {
            val responseJson = JSONObject()
            // Pagination is copied only when meta is an object; otherwise the pagination key is
            // left out.
            if (valueJson.get("meta") is JSONObject) {
                responseJson.put(
                    "pagination",
                    valueJson.getJSONObject("meta").getJSONObject("pagination")
                )
            }
            responseJson.put("items", valueJson.getJSONArray(names.getString(1)))
            moshi.adapter<T>(type).fromJson(responseJson.toString())
        } else null
    }
}

package app.network.model

import com.squareup.moshi.Moshi
import di.f
import java.lang.reflect.Type
import org.json.JSONObject
import zg.b0_2

class PagedCollectionConverter<T>(
    private val moshi: Moshi,
    private val type: Type
) : f<b0_2, T> {

    override fun a(body: b0_2): T? {
        val valueJson = JSONObject(body.p())
        val names = valueJson.names()
        return if (names != null && names.length() > 1 && names.getString(0) == "meta") {
            val responseJson = JSONObject()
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

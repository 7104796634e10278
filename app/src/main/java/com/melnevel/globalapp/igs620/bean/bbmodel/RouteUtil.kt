/*
 * Converts a route from the model package into the bbmodel Route form. Vertices become one
 * semicolon-separated string, instructions become Nav entries with numeric direction codes, and
 * points become labelled Point entries. The source route's Lang sets how text is handled and
 * whether each coordinate is first converted out of GCJ-02. Nothing is stored between calls and
 * everything sits in the companion object, so callers use RouteUtil.transformToBBRoute directly.
 */
package com.melnevel.globalapp.igs620.bean.bbmodel

import android.text.Html
import android.util.Log
import com.melnevel.fitwrapper.GpsMath
import com.melnevel.globalapp.igs620.bean.model.Instruction
import com.melnevel.globalapp.igs620.bean.model.Vertice

class RouteUtil {
    /**
     * Only transformToBBRoute reads these maps. A direction name missing from the map in use gives
     * 0, the same code as straight.
     */
    companion object {
        // maneuver name -> navigation direction code
        val maneuverMap = mapOf<String, Int>(
            Pair("turn-slight-left", 1),
            Pair("turn-sharp-left", 1),
            Pair("uturn-left", 5),
            Pair("turn-left", 1),
            Pair("turn-slight-right", 2),
            Pair("turn-sharp-right", 2),
            Pair("uturn-right", 6),
            Pair("turn-right", 2),
            Pair("straight", 0),
            Pair("ramp-left", 1),
            Pair("ramp-right", 2),
            Pair("merge", -1),
            Pair("fork-left", -1),
            Pair("fork-right", -1),
            Pair("ferry", -1),
            Pair("ferry-train", -1),
            Pair("roundabout-left", 7),
            Pair("roundabout-right", 8)
        )


        // Chinese maneuver name -> navigation direction code
        val maneuverMapCn = mapOf<String, Int>(
            Pair("左转", 1),
            Pair("右转", 2),
            Pair("直行", 0)
        )

        fun transformToBBRoute(route: com.melnevel.globalapp.igs620.bean.model.Route): Route {
            // Lang 0 selects Chinese; any other value, including an unexpected one, is handled as
            // English.
            val lang = if (route.Lang == 0) "cn" else "en"
            val ct = lang == "cn"
            val verticesBu = StringBuilder()
            route.Vertice.forEachIndexed { i, vertice ->
                var lat = vertice.Lat
                var lng = vertice.Lng
                if (ct) {
                    // convert GCJ-02 coordinates back to WGS-84
                    val p = GpsMath.gcj_decrypt(lat, lng)
                    lat = p[0]
                    lng = p[1]
                }
                // Each vertex is written as lat,lng,alt, so two vertices give a string such as
                // 30.1,120.2,15.0;30.2,120.3,16.0.
                verticesBu.append(lat)
                    .append(",")
                    .append(lng)
                    .append(",")
                    .append(vertice.Alt)
                // The separator is left off after the last vertex, so the string never ends in a
                // semicolon, and an empty vertex list yields an empty string.
                if (i != route.Vertice.size - 1) {
                    verticesBu.append(";")
                }
            }
            val instructions = ArrayList<Nav>()
            for (it in route.Instruction) {
                Log.e("manue", it.Direction)
                // English text goes through Html.fromHtml to drop markup and decode entities.
                // Chinese text is kept as received, and its coordinates are always converted,
                // because this branch runs only when ct is true.
                if (lang != "cn") {
                    instructions.add(
                        Nav(
                            it.Lat, it.Lng, maneuverMap.get(it.Direction) ?: 0,
                            Html.fromHtml(it.DirectionInfo).toString()
                        )
                    )
                } else {
                    val p = GpsMath.gcj_decrypt(it.Lat, it.Lng)
                    instructions.add(
                        Nav(
                            p[0], p[1], maneuverMapCn.get(it.Direction) ?: 0,
                            it.DirectionInfo
                        )
                    )
                }

            }

            // Each point gets a fixed label in the route's language, and no text from the source
            // point is used.
            val points = ArrayList<Point>()
            for (it in route.Point) {
                var lat = it.Lat
                var lng = it.Lng
                if (ct) {
                    val p = GpsMath.gcj_decrypt(lat, lng)
                    lat = p[0]
                    lng = p[1]
                }
                points.add(Point(lat, lng,
                    when(lang) {
                        "cn" -> {"途经点"}
                        else -> {"Waypoint"}
                    }
                    ))
            }

            // The distance, duration, climb and count values and Lang come from the source route.
            // They are not recomputed from the vertex string or the lists built above.
            return Route(
                route.RouteId,
                route.Distance.toInt(),
                route.Duration.toInt(),
                route.Ascent.toInt(),
                route.Descent.toInt(),
                route.VerticesCount,
                route.InstructionsCount,
                route.PointsCount,
                0,
                route.Lang,
                verticesBu.toString(),
                instructions,
                points
            )
        }
    }
}

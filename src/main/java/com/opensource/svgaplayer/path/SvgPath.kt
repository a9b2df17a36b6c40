/*
 * Parses an SVG path-data string into an android.graphics.Path and caches the result. writeTo
 * splits the comma-free string on command letters and keeps each letter as its own token. A letter
 * sets the current command, and each run of numbers after it is handed to composePaths.
 * composePaths reads up to six floats and issues the matching Path call. It also tracks the
 * current point and the subpath start, which H, V, Z and relative commands need. Later calls to
 * writeTo copy the cached Path instead of parsing again.
 */
package com.opensource.svgaplayer.path

import android.graphics.Path
import com.opensource.svgaplayer.geometry.Vector3
import java.util.StringTokenizer

class SvgPath(originValue: String) {

    private var cachedPath: Path? = null

    private var currentPoint = Vector3(0f, 0f, 0f)

    private var subpathStart = Vector3(0f, 0f, 0f)

    /**
     * Commas become spaces so the number tokenizer only needs a space delimiter, for example
     * "M1,2" becomes "M1 2".
     */
    private val replacedValue: String = if (originValue.contains(",")) {
        originValue.replace(",", " ")
    } else {
        originValue
    }

    /**
     * Each call consumes one run of data. Tokens past the sixth are ignored, and missing ones stay
     * 0. A token that fails to parse stops reading, and the values read before it are kept.
     */
    private fun composePaths(finalPath: Path, method: String, args: StringTokenizer) {
        var x1Value = 0f
        var y1Value = 0f
        var x2Value = 0f
        var y2Value = 0f
        var x3Value = 0f
        var y3Value = 0f
        var index = 0
        var token:String
        try {
            while (args.hasMoreTokens()) {
                token = args.nextToken()
                if (token.isEmpty()){
                    continue
                }
                if (index == 0) x1Value = token.toFloat()
                if (index == 1) y1Value = token.toFloat()
                if (index == 2) x2Value = token.toFloat()
                if (index == 3) y2Value = token.toFloat()
                if (index == 4) x3Value = token.toFloat()
                if (index == 5) y3Value = token.toFloat()
                index++
            }
        } catch (e: Exception) {
        }
        // The current point starts where the previous command ended. For example, at (10,5) the
        // command "h 3" ends at (13,5).
        var nowPoint = currentPoint
        if (method == "M") {
            finalPath.moveTo(x1Value, y1Value)
            nowPoint = Vector3(x1Value, y1Value, 0f)
            subpathStart = nowPoint
        } else if (method == "m") {
            finalPath.rMoveTo(x1Value, y1Value)
            nowPoint = Vector3(nowPoint.x + x1Value, nowPoint.y + y1Value, 0f)
            subpathStart = nowPoint
        }
        if (method == "L") {
            finalPath.lineTo(x1Value, y1Value)
            nowPoint = Vector3(x1Value, y1Value, 0f)
        } else if (method == "l") {
            finalPath.rLineTo(x1Value, y1Value)
            nowPoint = Vector3(nowPoint.x + x1Value, nowPoint.y + y1Value, 0f)
        }
        if (method == "C") {
            finalPath.cubicTo(
                x1Value,
                y1Value,
                x2Value,
                y2Value,
                x3Value,
                y3Value
            )
            nowPoint = Vector3(x3Value, y3Value, 0f)
        } else if (method == "c") {
            finalPath.rCubicTo(
                x1Value,
                y1Value,
                x2Value,
                y2Value,
                x3Value,
                y3Value
            )
            nowPoint = Vector3(nowPoint.x + x3Value, nowPoint.y + y3Value, 0f)
        }
        if (method == "Q") {
            finalPath.quadTo(
                x1Value,
                y1Value,
                x2Value,
                y2Value
            )
            nowPoint = Vector3(x2Value, y2Value, 0f)
        } else if (method == "q") {
            finalPath.rQuadTo(
                x1Value,
                y1Value,
                x2Value,
                y2Value
            )
            nowPoint = Vector3(nowPoint.x + x2Value, nowPoint.y + y2Value, 0f)
        }
        if (method == "H") {
            finalPath.lineTo(x1Value, nowPoint.y)
            nowPoint = Vector3(x1Value, nowPoint.y, 0f)
        } else if (method == "h") {
            finalPath.rLineTo(x1Value, 0f)
            nowPoint = Vector3(nowPoint.x + x1Value, nowPoint.y, 0f)
        }
        if (method == "V") {
            // V carries a single number, which arrives in x1Value but is used as the new y
            // coordinate.
            finalPath.lineTo(nowPoint.x, x1Value)
            nowPoint = Vector3(nowPoint.x, x1Value, 0f)
        } else if (method == "v") {
            finalPath.rLineTo(0f, x1Value)
            nowPoint = Vector3(nowPoint.x, nowPoint.y + x1Value, 0f)
        }
        if (method == "Z") {
            finalPath.close()
            // Closing returns to the start of the subpath, which is the point recorded by the last
            // M or m.
            nowPoint = subpathStart
        } else if (method == "z") {
            finalPath.close()
            nowPoint = subpathStart
        }
        currentPoint = nowPoint
    }

    /**
     * 将PathData写入Path
     */
    fun writeTo(toPath: Path) {
        // Once a Path is cached it is copied into toPath, so each instance parses its string only
        // once.
        val cached = cachedPath
        if (cached != null) {
            toPath.set(cached)
            return
        }
        val tempPath = Path()
        // 先用命令符[MLHVCSQTAZmlhvcsqtaz]把整个字符串分割开，整理成一条条指令
        val delimiter = "MLHVCSQTAZmlhvcsqtaz"
        // returnDelims is true, so command letters come back as separate tokens between the number
        // runs.
        val stringTokenizer = StringTokenizer(replacedValue, delimiter, true)
        var nowCommand = ""
        while (stringTokenizer.hasMoreTokens()) {
            val token = stringTokenizer.nextToken()
            if (token.isEmpty()){
                continue
            }
            // 这是个命令 指定了下面的数据的功能，改一下标识然后继续
            if (PathCommands.commands.contains(token)) {
                if (token == "Z" || token == "z") {
                    // Z has no data after it, so it is composed right away with an empty
                    // tokenizer.
                    composePaths(tempPath, token, StringTokenizer("", ""))
                }
                nowCommand = token
            } else {
                // A space is inserted before any minus that follows a digit or dot, so "1.5-2"
                // splits into "1.5" and "-2".
                val pathStringTokenizer = StringTokenizer(token.replace(Regex("(?<=[0-9.])-"), " -"), " ")
                // 这回是真数据，用空格分割，前面是有指令做判断的
                composePaths(tempPath, nowCommand, pathStringTokenizer)
            }
        }
        // The parsed Path is cached before it is copied out, so the next call takes the early
        // return.
        cachedPath = tempPath
        toPath.set(tempPath)
    }
}

package com.opensource.svgaplayer.path

/**
 * The SVG path command letters that SvgPath splits its data on.
 */
object PathCommands {
    val commands: Set<String> = "MLHVCSQTAZmlhvcsqtaz".map { it.toString() }.toSet()
}

/*
 * Declares one top-level Path object that is shared by every file that imports it.
 */
package com.opensource.svgaplayer.path

import android.graphics.Path

val sharedPath = Path()

package com.zenvovel.ads

/**
 * An ad the server answered with; [markup] is the creative (HTML, an MRAID fragment or VAST XML).
 */
internal class AdResponse(val markup: String)

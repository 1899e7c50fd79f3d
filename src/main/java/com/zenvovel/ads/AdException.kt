/*
 * Exception whose message is the AdError constant's name, for example "NO_FILL".
 */
package com.zenvovel.ads

class AdException(val error: AdError) : Exception(error.name)

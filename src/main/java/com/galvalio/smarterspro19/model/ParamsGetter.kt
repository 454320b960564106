/*
 * Pairs one key with one value; both are read-only and non-null.
 */
package com.galvalio.smarterspro19.model

class ParamsGetter(val key: String, val value: String)

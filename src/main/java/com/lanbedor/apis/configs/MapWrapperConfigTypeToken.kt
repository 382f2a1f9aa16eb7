/*
 * Gson type token capturing Any, read at runtime from this subclass.
 */
package com.lanbedor.apis.configs

import com.google.gson.reflect.TypeToken

class MapWrapperConfigTypeToken : TypeToken<Any>()

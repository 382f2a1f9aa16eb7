package assetpacks

/** A session update that can't be applied. */
class PackProcessingException(message: String) : RuntimeException(message)

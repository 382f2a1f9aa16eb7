package com.lanbedor.article.custo

/**
 * Both message and cause may be null; they pass straight to Exception.
 */
public class `TemplateRepository$DownloadTemplateException`(message: String?, cause: Throwable?) : Exception(message, cause)

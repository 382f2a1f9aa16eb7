package com.lanbedor.article.custo

/** The store of the customisation templates, kept per article (TemplateRepositoryImpl). */
interface TemplateRepository {

    /**
     * Both message and cause may be null; they pass straight to Exception.
     */
    class DownloadTemplateException(message: String?, cause: Throwable?) : Exception(message, cause)
}

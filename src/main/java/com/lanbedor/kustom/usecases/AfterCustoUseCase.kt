package com.lanbedor.kustom.usecases

import android.app.Activity
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.CustoData
import com.lanbedor.kustom.model.dataholders.CustoTemplate

/**
 * Validation failures are reported through the three nested exceptions below, each with a fixed
 * message.
 */
interface AfterCustoUseCase {
    fun startCusto()
    /**
     * Validates the customization.
     * @throws [PageCountInvalidException] if the total number of pages is not valid.
     * @throws [EmptyPagesException] if an empty page is found in the content.
     * @throws [AllImagesNotCroppedException] if no picture was cropped while the user did not specify not caring about it.
     */
    @Throws(AllImagesNotCroppedException::class, EmptyPagesException::class, PageCountInvalidException::class)
    fun validate(activity: Activity, contentModel: ContentModel, custoTemplate: CustoTemplate, custoData: CustoData)
    /**
     * Suspends, so it must be called from a coroutine. It takes the same activity and models as
     * validate.
     */
    suspend fun exportCusto(activity: Activity, contentModel: ContentModel, custoTemplate: CustoTemplate, custoData: CustoData)

    fun stopCusto()

    /** Thrown if the total number of pages is not valid.*/
    class PageCountInvalidException : Exception("Invalid page count")

    /** Thrown if an empty page is found in the content.*/
    class EmptyPagesException : Exception("Empty page in content")

    /** Thrown if no picture was cropped
     * while the user did not specify not caring about it*/
    class AllImagesNotCroppedException : Exception("There isn't any cropped pictures while the user did not specify not caring about it")
}

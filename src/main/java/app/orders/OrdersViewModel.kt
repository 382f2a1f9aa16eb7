/*
 * Loads the order history page by page and turns it into header and article rows for a list.
 * loadOrdersPage drives the flow. It marks uiState as loading and calls fetchPage, which requests
 * the page, stores it through addPage and rebuilds every held page with buildOrders. It then
 * flattens each OrderData into a header item followed by that order's article items. Pages are
 * keyed by index, so reloading a page replaces its orders instead of duplicating them.
 * updateRecoverable changes the published items without a reload.
 */
package app.orders

import api.MissingApiFieldMessage
import app.api3.ApiHelpers
import app.api3.ApiHelpers.requestDefaultPayload
import app.api3.SessionRepository
import app.helpers.formatDate
import app.helpers.parseDate
import app.util.requireNonNullOrThrow
import com.lanbedor.api.v2.model.ApiOrder
import dates.DateFormatPattern as DateFormatType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanbedor.feature.cart.model.Address
import com.valnoro.polabox.R
import errors.handleError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import orders.adapter.OrderAdapterItem
import orders.adapter.OrderArticleItem
import orders.adapter.OrderHeaderItem
import orders.event.OrdersListEvent
import java.io.Serializable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class OrdersViewModel : ViewModel() {

    sealed class UiEvent {
        data class UpdateAddress(val orderPosition: Int, val newAddress: Address) : UiEvent()
    }

    /**
     * Starts empty and marked loading, which matches the load that init begins.
     */
    val uiState: MutableStateFlow<OrdersList> = MutableStateFlow(OrdersList(emptyList(), isLoading = true))
    /**
     * Same instance as uiState, so reads and writes through either name meet the same state.
     */
    val stateFlow = uiState
    /**
     * With an unlimited buffer, send never suspends, and receiveAsFlow hands each event to only
     * one collector.
     */
    val events = Channel<OrdersListEvent>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    var page = 1
    var autoLoad = true

    /**
     * addPage replaces this with a fresh list and never edits the old one in place, which is what
     * lets fetchPage put an earlier reference back.
     */
    private var loadedPages: MutableList<OrdersPage> = ArrayList()

    init {
        // Property initializers run before init, so autoLoad is still true here and construction
        // always starts loading page 1.
        if (autoLoad) {
            viewModelScope.launch { loadOrdersPage(page) }
        }
    }

    /**
     * Every article whose id matches gets loaderIsVisible set to inProgress, and all other items
     * are kept. The copied state is then published so collectors see the change.
     */
    fun updateRecoverable(articleId: String, inProgress: Boolean) {
        val orderItems = uiState.value.orderItems
        val newItems = orderItems.map{
            if (it is OrderArticleItem && it.id == articleId)
                it.copy(loaderIsVisible = inProgress)
            else
                it
        }
        uiState.value = uiState.value.copy(orderItems = newItems)
    }

    /**
     * Returns every loaded page rebuilt as one list, not only the requested page. On any exception
     * the error is reported, the loaded pages stay as they were and are returned rebuilt.
     */
    suspend fun fetchPage(pageIndex: Int): Serializable {
        // Snapshot of the current list reference. Assigning it back drops a page that addPage
        // stored before a later step threw.
        val heldPages = loadedPages
        return try {
            val orders = requestDefaultPayload { SessionRepository.apiService.getOrderHistory(pageIndex) } as List<ApiOrder>
            // An empty page clears autoLoad, and a page with orders sets it back to true.
            autoLoad = orders.isNotEmpty()
            addPage(OrdersPage(pageIndex, orders))
            buildOrders()
        } catch (e: Exception) {
            handleError(e)
            loadedPages = heldPages
            return buildOrders()
        }
    }

    /**
     * Orders come out page by page in the order the pages are held, not sorted by page index.
     */
    fun buildOrders(): ArrayList<OrderData> {
        return loadedPages.map{ it.orders }
            .flatMap{ it }
            .map { apiOrder ->
                val address = apiOrder.address
                val deliveryDates = apiOrder.deliveryDates
                // One date: "dd MMMM"; two dates: "dd - dd MMMM"
                val deliveryDate = when (deliveryDates?.size ?: 0) {
                    1 -> {
                        val first = deliveryDates!!.first()!!
                        val date = parseDate(first, DateFormatType.ISO_8601_TIMEZONE)
                        date?.let { formatDate(it, DateFormatType.DD_MMMM) } ?: ""
                    }
                    2 -> {
                        val first = deliveryDates!!.first()!!
                        val startDate = parseDate(first, DateFormatType.ISO_8601_TIMEZONE)
                        val start = startDate?.let { formatDate(it, DateFormatType.DD) } ?: ""
                        val last = deliveryDates.last()!!
                        val endDate = parseDate(last, DateFormatType.ISO_8601_TIMEZONE)
                        val end = endDate?.let { formatDate(it, DateFormatType.DD_MMMM) } ?: ""
                        "$start - $end"
                    }
                    else -> ""
                }
                // The result is null only when both names are null; otherwise the two are joined
                // with a space.
                val fullName = if (address?.firstName == null && address?.lastName == null) null
                    else "${address?.firstName} ${address?.lastName}"
                val number = apiOrder.number
                requireNonNullOrThrow(MissingApiFieldMessage, number)
                val paidAt = apiOrder.paidAt
                // paidAt is read with millisecond precision and a numeric zone offset, then shown
                // in the default locale's short date style. A ParseException leaves the date
                // empty.
                val date = try {
                    val locale = Locale.getDefault()
                    val paidDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", locale).parse(paidAt)
                    val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                    if (paidDate == null) "" else dateFormat.format(paidDate)
                } catch (e: ParseException) {
                    ""
                }
                val shippingAddress = if (address != null) {
                    val firstName = address.firstName
                    val lastName = address.lastName
                    val address1 = address.address1
                    val city = address.city
                    val countryName = address.countryName
                    val zipCode = address.zipCode
                    // All four parts are needed. For example "1 Main St", "12345", "Town" and
                    // "Land" give three lines: the street, then "12345 Town", then "Land". If any
                    // part is missing, the text is empty.
                    val fullAddress = if (address1 != null && city != null && countryName != null && zipCode != null)
                        listOf(address1, "$zipCode $city\n$countryName").joinToString("\n") { it }
                    else ""
                    OrderDataAddress(firstName, lastName, fullAddress)
                } else {
                    null
                }
                // A missing product name becomes empty and a missing recoverable flag becomes
                // false. A missing article list gives no articles.
                val articles = apiOrder.articles?.map { article ->
                    val id = article.id
                    val productName = article.productName ?: ""
                    val recoverable = article.crossPlatformRecoverable ?: false
                    val url = article.productImage?.urls?.url
                    OrderArticle(id, productName, recoverable, url)
                } ?: emptyList()
                val addressCorrectionDeadlineTime = apiOrder.addressCorrectionDeadlineTime
                // Built whether or not the order has an address; every field is read with a safe
                // call, so a missing address passes only nulls.
                val addressModel = Address.createShippingHome(
                    address?.firstName,
                    address?.lastName,
                    address?.address1,
                    address?.address2,
                    address?.city,
                    null,
                    address?.zipCode,
                    address?.countryName,
                    address?.countryTag,
                    address?.company,
                    null,
                    null,
                    address?.phone
                )
                val invoiceLink = apiOrder.invoiceLink
                val trackingLink = apiOrder.trackingLink
                OrderData(
                    fullName,
                    number,
                    date,
                    shippingAddress,
                    articles,
                    addressCorrectionDeadlineTime,
                    addressModel,
                    deliveryDate,
                    invoiceLink,
                    trackingLink
                )
            }.toCollection(ArrayList())
    }


    // Replaces the loaded page with the same index, or appends it when it is new
    private fun addPage(page: OrdersPage) {
        // Walks the held pages in order and swaps in the new page where the index matches, so a
        // replaced page keeps its position. New pages go on the end, so loading page 3 before page
        // 2 holds them as [3, 2].
        var orderedPageList : List<OrdersPage> = emptyList()
        val index = page.pageIndex
        loadedPages.forEach {
            if (it.pageIndex == index) {
                orderedPageList = orderedPageList.plus(page)
            } else {
                orderedPageList = orderedPageList.plus(it)
            }
        }
        loadedPages = orderedPageList.toMutableList()
        if (loadedPages.none { it.pageIndex == index }) {
            loadedPages.add(page)
        }
        loadedPages = loadedPages.toMutableList()
    }

    suspend fun loadOrdersPage(pageIndex: Int) {
        // Loading is shown before the request starts and is cleared only by the final emit.
        uiState.emit(uiState.value.copy(isLoading = true))
        // fetchPage always returns the built ArrayList, after a failed fetch that of the held pages.
        val orders = fetchPage(pageIndex) as List<OrderData>
        val orderItems = mutableListOf<OrderAdapterItem>()
        orders.forEach { data ->
            OrderHeaderItem(
                fullName = data.fullName,
                number = data.number,
                date = data.date,
                address = data.address,
                addressCorrectionDeadlineTime = data.addressCorrectionDeadlineTime,
                addressModel = data.addressModel,
                deliveryDate = data.deliveryDate,
                invoiceLink = data.invoiceLink,
                trackingLink = data.trackingLink,
            ).apply { orderItems += this }

            // Only the final article of each order is marked last, so three articles get false,
            // false, true. An order without articles adds just its header.
            data.articles.forEachIndexed { i, orderArticle ->
                val isLastItem = i == data.articles.size - 1
                OrderArticleItem(
                    id = orderArticle.id,
                    productName = orderArticle.productName,
                    crossPlatformRecoverable = orderArticle.crossPlatformRecoverable,
                    productImage = orderArticle.productImage,
                    placeholder = orderArticle.placeholder,
                    last = isLastItem,
                    loaderIsVisible = false
                ).apply { orderItems += this }
            }
        }
        // The counter advances on every call whose page is held, whatever pageIndex was passed; a
        // failed fetch leaves it on that page, so the next load asks for it again.
        if (loadedPages.any { it.pageIndex == pageIndex }) page++
        uiState.emit(uiState.value.copy(orderItems = orderItems, isLoading = false))
    }
}

/*
 * Builds request objects for the orders.* remote methods without sending them. Each interface
 * method creates an InternalApiMethodCall named after its remote method and gives it a parser that
 * reads the Gson envelope RootResponseDto and returns only its response field. It then adds the
 * required parameters, adds each optional one only when it is non-null, and returns the call for
 * the caller to run. The nested Restrictions objects publish lower bounds that equal the 0 passed
 * with each integer parameter. The methods share no state, so they can be called in any order.
 */
package com.vk.superapp.api.generated.orders

import com.google.gson.reflect.TypeToken
import com.vk.api.generated.base.dto.BaseBoolIntDto
import com.vk.api.generated.base.dto.BaseOkResponseDto
import com.vk.api.generated.orders.dto.OrdersAppOrderItemDto
import com.vk.api.generated.orders.dto.OrdersAppSubscriptionItemDto
import com.vk.api.generated.orders.dto.OrdersBuyItemResponseDto
import com.vk.api.generated.orders.dto.OrdersConfirmOrderAutoBuyCheckedDto
import com.vk.api.generated.orders.dto.OrdersSubscriptionDto
import com.vk.common.api.generated.ApiMethodCall
import com.vk.superapp.api.generated.GsonHolder
import com.vk.superapp.api.generated.InternalApiMethodCall
import com.vk.superapp.api.generated.RootResponseDto

/**
 * Service for Orders
 */
public interface OrdersService {
  /**
   * appId and type are sent on every call. votes, item and orderId are added only when non-null,
   * so passing null leaves that key out of the request entirely.
   */
  public fun ordersBuyItem(
    appId: Int,
    type: String,
    votes: Int? = null,
    item: String? = null,
    orderId: Int? = null,
  ): ApiMethodCall<OrdersBuyItemResponseDto> {
    // Gson cannot recover the generic argument at runtime, so TypeToken.getParameterized builds
    // RootResponseDto<OrdersBuyItemResponseDto> explicitly. Without it, the inner response would
    // lose its concrete type. The same pattern repeats in every method below.
    val internalCall = InternalApiMethodCall<OrdersBuyItemResponseDto>("orders.buyItem",
        { it -> GsonHolder.gson.fromJson<RootResponseDto<OrdersBuyItemResponseDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
                OrdersBuyItemResponseDto::class.java).type).response })
    // This 0 matches OrdersBuyItemRestrictions.APP_ID_MIN. Each integer parameter in this
    // interface is paired the same way with its Restrictions constant.
    internalCall.addParam("app_id", appId, 0)
    internalCall.addParam("type", type)
    votes?.let {
      internalCall.addParam("votes", it, 0)
    }
    item?.let {
      internalCall.addParam("item", it)
    }
    orderId?.let {
      internalCall.addParam("order_id", it, 0)
    }
    return internalCall
  }

  /**
   * Both ids are required. Unlike the confirm methods, the result is parsed as BaseBoolIntDto
   * rather than BaseOkResponseDto.
   */
  public fun ordersCancelUserSubscription(appId: Int, subscriptionId: Int):
      ApiMethodCall<BaseBoolIntDto> {
    val internalCall = InternalApiMethodCall<BaseBoolIntDto>("orders.cancelUserSubscription",
        { it -> GsonHolder.gson.fromJson<RootResponseDto<BaseBoolIntDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
                BaseBoolIntDto::class.java).type).response })
    internalCall.addParam("app_id", appId, 0)
    internalCall.addParam("subscription_id", subscriptionId, 0)
    return internalCall
  }

  /**
   * appId, orderId and confirmHash are always sent. The two flags are optional and are omitted
   * when null.
   */
  public fun ordersConfirmOrder(
    appId: Int,
    orderId: Int,
    confirmHash: String,
    autoBuyChecked: OrdersConfirmOrderAutoBuyCheckedDto? = null,
    noInapp: Boolean? = null,
  ): ApiMethodCall<BaseOkResponseDto> {
    val internalCall = InternalApiMethodCall<BaseOkResponseDto>("orders.confirmOrder",
        { it -> GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
                BaseOkResponseDto::class.java).type).response })
    internalCall.addParam("app_id", appId, 0)
    internalCall.addParam("order_id", orderId, 0)
    internalCall.addParam("confirm_hash", confirmHash)
    autoBuyChecked?.let {
      // The request carries the enum's value field rather than the enum object itself.
      internalCall.addParam("auto_buy_checked", it.value)
    }
    noInapp?.let {
      // The Boolean is passed without a minimum argument, unlike the Int parameters.
      internalCall.addParam("no_inapp", it)
    }
    return internalCall
  }

  /**
   * Takes the same three required parameters as ordersConfirmOrder but has no optional flags.
   */
  public fun ordersConfirmSubscription(
    appId: Int,
    orderId: Int,
    confirmHash: String,
  ): ApiMethodCall<BaseOkResponseDto> {
    val internalCall = InternalApiMethodCall<BaseOkResponseDto>("orders.confirmSubscription",
        { it -> GsonHolder.gson.fromJson<RootResponseDto<BaseOkResponseDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
                BaseOkResponseDto::class.java).type).response })
    internalCall.addParam("app_id", appId, 0)
    internalCall.addParam("order_id", orderId, 0)
    internalCall.addParam("confirm_hash", confirmHash)
    return internalCall
  }

  /**
   * Shares its parameter set with ordersCreateSubscription and differs only in the remote method
   * name and the parsed type.
   */
  public fun ordersCreateOrder(
    appId: Int,
    itemId: String,
    orderId: Int? = null,
  ): ApiMethodCall<OrdersAppOrderItemDto> {
    val internalCall = InternalApiMethodCall<OrdersAppOrderItemDto>("orders.createOrder",
        { it -> GsonHolder.gson.fromJson<RootResponseDto<OrdersAppOrderItemDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
                OrdersAppOrderItemDto::class.java).type).response })
    internalCall.addParam("app_id", appId, 0)
    internalCall.addParam("item_id", itemId)
    // order_id is sent only when a caller supplies it. Otherwise the request carries just app_id
    // and item_id.
    orderId?.let {
      internalCall.addParam("order_id", it, 0)
    }
    return internalCall
  }

  public fun ordersCreateSubscription(
    appId: Int,
    itemId: String,
    orderId: Int? = null,
  ): ApiMethodCall<OrdersAppSubscriptionItemDto> {
    // The parsed type is OrdersAppSubscriptionItemDto, which ordersResumeSubscription also
    // returns.
    val internalCall = InternalApiMethodCall<OrdersAppSubscriptionItemDto>(
        "orders.createSubscription",
        { it -> GsonHolder.gson.fromJson<RootResponseDto<OrdersAppSubscriptionItemDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
                OrdersAppSubscriptionItemDto::class.java).type).response })
    internalCall.addParam("app_id", appId, 0)
    internalCall.addParam("item_id", itemId)
    orderId?.let {
      internalCall.addParam("order_id", it, 0)
    }
    return internalCall
  }

  /**
   * A read counterpart to ordersCancelUserSubscription. It takes the same two required ids but
   * parses a full OrdersSubscriptionDto.
   */
  public fun ordersGetUserSubscription(appId: Int, subscriptionId: Int):
      ApiMethodCall<OrdersSubscriptionDto> {
    val internalCall = InternalApiMethodCall<OrdersSubscriptionDto>("orders.getUserSubscription",
        { it -> GsonHolder.gson.fromJson<RootResponseDto<OrdersSubscriptionDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
                OrdersSubscriptionDto::class.java).type).response })
    internalCall.addParam("app_id", appId, 0)
    internalCall.addParam("subscription_id", subscriptionId, 0)
    return internalCall
  }

  /**
   * subscriptionId identifies the subscription to resume. orderId is optional and is sent only
   * when non-null.
   */
  public fun ordersResumeSubscription(
    appId: Int,
    subscriptionId: Int,
    orderId: Int? = null,
  ): ApiMethodCall<OrdersAppSubscriptionItemDto> {
    val internalCall = InternalApiMethodCall<OrdersAppSubscriptionItemDto>(
        "orders.resumeSubscription",
        { it -> GsonHolder.gson.fromJson<RootResponseDto<OrdersAppSubscriptionItemDto>>(it,
            TypeToken.getParameterized(RootResponseDto::class.java,
                OrdersAppSubscriptionItemDto::class.java).type).response })
    internalCall.addParam("app_id", appId, 0)
    internalCall.addParam("subscription_id", subscriptionId, 0)
    orderId?.let {
      internalCall.addParam("order_id", it, 0)
    }
    return internalCall
  }

  /**
   * Minimum values for the parameters of orders.buyItem
   */
  public object OrdersBuyItemRestrictions {
    public const val APP_ID_MIN: Long = 0

    /**
     * This bound applies only when votes is non-null, since ordersBuyItem omits votes otherwise.
     */
    public const val VOTES_MIN: Long = 0

    public const val ORDER_ID_MIN: Long = 0
  }

  /**
   * Minimum values for the parameters of orders.cancelUserSubscription
   */
  public object OrdersCancelUserSubscriptionRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val SUBSCRIPTION_ID_MIN: Long = 0
  }

  /**
   * Minimum values for the parameters of orders.confirmOrder
   */
  public object OrdersConfirmOrderRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val ORDER_ID_MIN: Long = 0
  }

  /**
   * Minimum values for the parameters of orders.confirmSubscription
   */
  public object OrdersConfirmSubscriptionRestrictions {
    public const val APP_ID_MIN: Long = 0

    /**
     * ordersConfirmSubscription has no optional parameters, so both bounds apply on every call.
     */
    public const val ORDER_ID_MIN: Long = 0
  }

  /**
   * Minimum values for the parameters of orders.createOrder
   */
  public object OrdersCreateOrderRestrictions {
    public const val APP_ID_MIN: Long = 0

    /**
     * The bound for orderId in ordersCreateOrder, which that method checks against only when
     * orderId is present.
     */
    public const val ORDER_ID_MIN: Long = 0
  }

  /**
   * Minimum values for the parameters of orders.createSubscription
   */
  public object OrdersCreateSubscriptionRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val ORDER_ID_MIN: Long = 0
  }

  /**
   * Minimum values for the parameters of orders.getUserSubscription
   */
  public object OrdersGetUserSubscriptionRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val SUBSCRIPTION_ID_MIN: Long = 0
  }

  /**
   * Minimum values for the parameters of orders.resumeSubscription
   */
  public object OrdersResumeSubscriptionRestrictions {
    public const val APP_ID_MIN: Long = 0

    public const val SUBSCRIPTION_ID_MIN: Long = 0

    /**
     * This bound applies only when orderId is non-null, since ordersResumeSubscription sends
     * order_id only then.
     */
    public const val ORDER_ID_MIN: Long = 0
  }
}

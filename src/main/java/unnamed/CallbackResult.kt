// Stand-in for androidx.core's font request result (package-private there): named by AdConfigHelper.deliverResult only.
package unnamed

/**
 * Has no fields or methods, so an instance carries no data.
 */
class CallbackResult

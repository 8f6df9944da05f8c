/*
 * Adapts AuthenticationViewModel.postError into a (Throwable) -> Unit callback that forwards each
 * error unchanged.
 */
package app.ui.sku

internal class FetchSkuNetworkFailureHandler constructor(
    private val viewModel: AuthenticationViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.postError(throwable)
    }
}

/*
 * Builds an upgrade screen that starts an in-app purchase through the object in billingClient and
 * reacts to purchase results. onCreate inflates the layout, attaches three ItemHolder listeners,
 * creates billingClient with this activity as the o_2 callback, and passes a
 * PurchaseResultListener to billingClient.d. onCreate must run before launchPurchaseFlow or
 * onDestroy, because both read the lateinit billingClient. launchPurchaseFlow checks one product,
 * builds a parameter Bundle, waits up to 5000 ms for a response Bundle, and starts
 * ProxyBillingActivity with its BUY_INTENT; other outcomes post a result on the client's handler.
 * q turns result codes into toasts, calls setPurchased, relabels the purchase button and
 * acknowledges purchases that are not yet acknowledged.
 */
package com.tordevik.profilepic.activity

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.widget.j_2
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.play_billing.k2_2
import d3.b_2
import databinding.UpgradeActivityBinding
import androidx.appcompat.app.AppCompatActivity
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import k2.c_2
import k2.f_2
import k2.h_2
import k2.i_2
import k2.l_2
import k2.o_2
import k2.q_2
import k2.r_2
import k2.u_2
import listener.ItemHolder
import app.core.PurchaseResultListener
import util.SliderHelper

/**
 * Implements o_2 so that it can be passed as the callback when billingClient is created in
 * onCreate; its q override receives each result together with an optional list of Purchase
 * objects.
 */
class UpgradeActivity : AppCompatActivity(), o_2 {
    /**
     * The binding is inflated on first access through getBinding, so any call before onCreate
     * still creates it, using this activity's layoutInflater.
     */
    private val binding = lazy { UpgradeActivityBinding.inflate(layoutInflater) }
    val appName: String = "Profile Pic Pro"
    val skuList = ArrayList<Any?>()
    val purchaseList = ArrayList<Any?>()
    /**
     * Assigned only in onCreate, and only when the application context is not null; any earlier
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var billingClient: c_2

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }

    /**
     * Runs entirely on the calling thread: it checks the product, builds the flow parameters, then
     * blocks for up to 5000 ms while the client's work runs. The outcome is either a started
     * ProxyBillingActivity or a result posted to the client's handler, and the final check on
     * result.b follows either way.
     */
    fun launchPurchaseFlow(productDetails: l_2) {
        val builder = n3_2()
        builder.r = productDetails
        // The offer token is copied only when productDetails.a() is not null; otherwise builder.s
        // stays null and the second check below throws.
        if (productDetails.a() != null) {
            builder.s = productDetails.a().c
        }
        if (builder.r == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        if (builder.s == null) {
            throw NullPointerException("offerToken is required for constructing ProductDetailsParams.")
        }
        // The list always holds exactly one entry, so the emptiness check and the loops that
        // follow see a single element.
        val list = listOf(f_2(builder))
        val paramsList = ArrayList<f_2>(list)
        val hasProducts = !paramsList.isEmpty()
        if (!hasProducts) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val first = paramsList[0]
        // Index 0 is the reference entry. Every later entry must either share its product type or
        // be "play_pass_subs"; any other entry throws before a request is built.
        for (index in 0 until paramsList.size) {
            val productParams = paramsList[index]
            if (productParams == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (index != 0) {
                val details = productParams.a
                if (details.d != first.a.d && details.d != "play_pass_subs") {
                    throw IllegalArgumentException("All products should have same ProductType.")
                }
            }
        }
        val packageName = first.a.b.optString("packageName")
        for (productParams in paramsList) {
            // The package-name rule is skipped whenever the first or the current entry is
            // "play_pass_subs". For example, "subs" entries from two packages throw, while a
            // "play_pass_subs" entry from another package passes.
            if (first.a.d != "play_pass_subs" && productParams.a.d != "play_pass_subs"
                && packageName != productParams.a.b.optString("packageName")
            ) {
                throw IllegalArgumentException("All products must have the same package name.")
            }
        }
        val flowParams = h_2(0)
        // flowParams.d becomes true only when the first product's JSON has a non-empty
        // packageName, and that alone is enough to make hasExtraParams true below.
        flowParams.d = hasProducts && !paramsList[0].a.b.optString("packageName").isEmpty()
        flowParams.b = null
        flowParams.c = null
        // Both values come out false here because every argument is null, so the mutual-exclusion
        // check below does not throw.
        val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
        val hasExternalTransactionId = !TextUtils.isEmpty(null)
        if (hasOldPurchase && hasExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        // The update parameters are left at null tokens and mode 0, so later only "prorationMode"
        // (when q is not 0) and the two token keys read them.
        val updateParams = d0.c_2(0)
        updateParams.r = null
        updateParams.q = 0
        updateParams.s = null
        flowParams.f = updateParams
        flowParams.h = ArrayList<Any?>()
        flowParams.e = false
        // The product list is copied into a k2_2 through k2_2.q; every later step reads the
        // products from flowParams.g rather than from paramsList.
        flowParams.g = k2_2.q(paramsList)
        val client = billingClient
        val ready = client.b()
        val handler = client.c
        lateinit var result: i_2
        // The successful launch returns without posting the result to the listener
        var postResult = true
        // When client.b() returns false, no request is made; u_2.j is passed to b_2.F and then
        // posted to the handler.
        if (!ready) {
            result = u_2.j
            b_2.F(2, 2, result)
        } else {
            val updateList = ArrayList<Any?>()
            updateList.addAll(flowParams.h as ArrayList<*>)
            val productParamsList = flowParams.g as k2_2<*>
            val updateIterator = updateList.iterator()
            a8.l_2.y(if (updateIterator.hasNext()) updateIterator.next() else null)
            val productIterator = productParamsList.iterator()
            val firstParams = (if (productIterator.hasNext()) productIterator.next() else null) as f_2
            val firstDetails = firstParams.a
            val productId = firstDetails.c
            val productType = firstDetails.d
            // A "subs" product is refused when client.h is false, giving u_2.l; other product
            // types skip this check.
            if (productType == "subs" && !client.h) {
                com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Current client doesn't support subscriptions.")
                result = u_2.l
                b_2.F(9, 2, result)
            } else {
                // Extra params count as present if any of flowParams.b, c, update token s, update
                // mode q, d or e differs from its empty value. Such a request is refused when
                // client.j is false.
                val hasExtraParams = !(flowParams.b == null && flowParams.c == null
                        && (flowParams.f as d0.c_2).s == null && (flowParams.f as d0.c_2).q == 0
                        && !flowParams.d && !flowParams.e)
                if (hasExtraParams && !client.j) {
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                    result = u_2.f
                    b_2.F(18, 2, result)
                } else if (updateList.size > 1 && !client.n) {
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                    result = u_2.m
                    b_2.F(19, 2, result)
                } else if (productParamsList.isEmpty() || client.o) {
                    var failureCode = 0
                    var callable: Callable<*>? = null
                    // When client.j is true, the full Bundle path is taken and q_2 is used;
                    // otherwise the shorter r_2 callable is built from only the product id and
                    // type.
                    if (client.j) {
                        val supportsPendingPurchases = client.k
                        val supportsPendingSubscriptions = client.p
                        val pendingPurchasesEnabled = client.q
                        val pendingSubscriptionsEnabled = client.r
                        val alternativeBillingEnabled = client.s
                        // The Bundle carries the request options; each optional key is written
                        // only when its value is non-empty or its flag is set, so absent keys mean
                        // default behaviour.
                        val bundle = Bundle()
                        bundle.putString("playBillingLibraryVersion", client.b)
                        val subscriptionUpdate = flowParams.f as d0.c_2
                        if (subscriptionUpdate.q != 0) {
                            bundle.putInt("prorationMode", subscriptionUpdate.q)
                        }
                        if (!TextUtils.isEmpty(flowParams.a())) {
                            bundle.putString("accountId", flowParams.a())
                        }
                        if (!TextUtils.isEmpty(flowParams.c)) {
                            bundle.putString("obfuscatedProfileId", flowParams.c)
                        }
                        if (flowParams.e) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList<String?>(null)))
                        }
                        if (!TextUtils.isEmpty((flowParams.f as d0.c_2).r as String?)) {
                            bundle.putString("oldSkuPurchaseToken", (flowParams.f as d0.c_2).r as String?)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null)
                        }
                        if (!TextUtils.isEmpty((flowParams.f as d0.c_2).s as String?)) {
                            bundle.putString("originalExternalTransactionId", (flowParams.f as d0.c_2).s as String?)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null)
                        }
                        // Each pending-purchase key needs both the client's support flag and its
                        // enabled flag; either one alone adds nothing.
                        if (supportsPendingPurchases && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true)
                        }
                        if (supportsPendingSubscriptions && pendingSubscriptionsEnabled) {
                            bundle.putBoolean("enablePendingPurchaseForSubscriptions", true)
                        }
                        if (alternativeBillingEnabled) {
                            bundle.putBoolean("enableAlternativeBilling", true)
                        }
                        // flowParams.h was set to an empty list above, so updateList is empty and
                        // the else branch builds the lists from productParamsList.
                        if (!updateList.isEmpty()) {
                            val skuDetailsTokens = ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            val updateItems = updateList.iterator()
                            if (updateItems.hasNext()) {
                                a8.l_2.y(updateItems.next())
                                throw NullPointerException()
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (updateList.size > 1) {
                                val additionalSkus = ArrayList<String>(updateList.size - 1)
                                val additionalSkuTypes = ArrayList<String>(updateList.size - 1)
                                if (1 < updateList.size) {
                                    a8.l_2.y(updateList[1])
                                    throw NullPointerException()
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        } else {
                            // Index 0 is the primary product, so its id and type go out as the
                            // named arguments to q_2. Only indexes above 0 are added to
                            // additionalSkus; for a single product both lists stay empty and are
                            // left out of the Bundle.
                            val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                            val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                            val skuDetailsTokens = ArrayList<String>()
                            val offerTokens = ArrayList<String>()
                            val serializedDocIds = ArrayList<String>()
                            // Every product adds its offer token. A skuDetailsToken or serialized
                            // doc id is added only when non-empty, so these lists can be shorter
                            // than the product list.
                            for (index in 0 until productParamsList.size) {
                                val productParams = productParamsList[index] as f_2
                                val details = productParams.a
                                if (!details.f.isEmpty()) {
                                    skuDetailsTokens.add(details.f)
                                }
                                offerTokens.add(productParams.b)
                                val serializedDocId = details.g
                                if (!TextUtils.isEmpty(serializedDocId)) {
                                    serializedDocIds.add(serializedDocId)
                                }
                                if (index > 0) {
                                    additionalSkus.add((productParamsList[index] as f_2).a.c)
                                    additionalSkuTypes.add((productParamsList[index] as f_2).a.d)
                                }
                            }
                            // This key is always written in this branch, so the client.l check
                            // below decides whether the request can continue.
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (!serializedDocIds.isEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        }
                        // When offer tokens are present and client.l is false, no callable is
                        // created; failureCode 21 is reported with u_2.n at the end.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.l) {
                            result = u_2.n
                            failureCode = 21
                        } else {
                            val details = firstParams.a
                            val hasPackageName: Boolean
                            // hasPackageName is one of the inputs that choose apiVersion below, so
                            // a missing packageName can lower the version that is passed.
                            if (!TextUtils.isEmpty(details.b.optString("packageName"))) {
                                bundle.putString("skuPackageName", details.b.optString("packageName"))
                                hasPackageName = true
                            } else {
                                hasPackageName = false
                            }
                            if (!TextUtils.isEmpty(null)) {
                                bundle.putString("accountName", null)
                            }
                            // An activity intent with a non-empty PROXY_PACKAGE extra adds the
                            // proxy package name and its versionName; a null intent is only
                            // logged.
                            val intent = getIntent()
                            if (intent == null) {
                                com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Activity's intent is null.")
                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                bundle.putString("proxyPackage", proxyPackage)
                                try {
                                    // If the proxy package is not installed, the version is
                                    // written as "package not found" rather than failing the
                                    // purchase.
                                    bundle.putString("proxyPackageVersion", client.e.getPackageManager().getPackageInfo(proxyPackage!!, 0).versionName)
                                } catch (e: PackageManager.NameNotFoundException) {
                                    bundle.putString("proxyPackageVersion", "package not found")
                                }
                            }
                            // The first true condition wins. For example, client.o true with one
                            // product gives 17; client.o false, client.m true and a packageName
                            // present gives 15; only client.k true gives 9; none of these gives 6.
                            val apiVersion = if (client.o && !productParamsList.isEmpty()) 17
                            else if (client.m && hasPackageName) 15
                            else if (client.k) 9
                            else 6
                            callable = q_2(client, apiVersion, productId, productType, flowParams, bundle)
                        }
                    } else {
                        callable = r_2(client, productId, productType, 0)
                    }
                    if (callable != null) {
                        // The callable runs through client.h with a 5000 ms limit, and get below
                        // also waits at most 5000 ms, so this thread blocks for about five seconds
                        // at most.
                        val future = client.h(callable, 5000L, null, handler)
                        try {
                            val response = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                            val responseCode = com.google.android.gms.internal.play_billing.p_2.a(response, "BillingClient")
                            val debugMessage = com.google.android.gms.internal.play_billing.p_2.c(response, "BillingClient")
                            // Any non-zero code from the response Bundle becomes the result, with
                            // the debug message from the same Bundle, and is reported with code 3.
                            if (responseCode != 0) {
                                com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode)
                                val resultBuilder = i_2.b()
                                resultBuilder.b = responseCode
                                resultBuilder.c = debugMessage
                                result = resultBuilder.a()
                                b_2.F(3, 2, result)
                            } else {
                                // On code 0, ProxyBillingActivity is started with the
                                // PendingIntent from the response, and postResult is cleared so no
                                // result is posted from here.
                                val billingIntent = Intent(this, ProxyBillingActivity::class.java)
                                billingIntent.putExtra("BUY_INTENT", response.getParcelable<PendingIntent>("BUY_INTENT"))
                                startActivity(billingIntent)
                                result = u_2.i
                                postResult = false
                            }
                        } catch (e: TimeoutException) {
                            com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                            result = u_2.k
                            failureCode = 4
                        } catch (e: CancellationException) {
                            com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                            result = u_2.k
                            failureCode = 4
                        } catch (e: Exception) {
                            com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                            result = u_2.j
                            failureCode = 5
                        }
                    }
                    // failureCode stays 0 unless one of the branches above set it, so b_2.F runs
                    // once per failure. The earlier branches called b_2.F themselves.
                    if (failureCode != 0) {
                        b_2.F(failureCode, 2, result)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.p_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                    result = u_2.o
                    b_2.F(20, 2, result)
                }
            }
        }
        // The post is skipped when the thread's interrupt flag is set, and Thread.interrupted also
        // clears that flag.
        if (postResult && !Thread.interrupted()) {
            handler.post(j_2(client, result, 10))
        }
        // When result.b equals 7, the screen switches to the purchased state, just as q does for a
        // purchase whose a() returns 1.
        if (result.b == 7) {
            SliderHelper.getInstance(this).setPurchased()
            getBinding().purchaseButton.setText("Unlocked")
            val toast = Toast.makeText(this, appName + " version purchased successfully.", 0)
            toast.show()
        }
    }

    /**
     * The content view must be set before the listeners are attached, and billingClient must exist
     * before any click can reach launchPurchaseFlow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = getBinding().root
        setContentView(root)
        // Each ItemHolder gets this activity and a different index, 0 to 2, one for each button.
        getBinding().purchaseButton.setOnClickListener(ItemHolder(this, 0))
        getBinding().secondaryButton.setOnClickListener(ItemHolder(this, 1))
        getBinding().tertiaryButton.setOnClickListener(ItemHolder(this, 2))
        val applicationContext = getApplicationContext()
        // When there is no application context, billingClient stays uninitialized and an
        // IllegalArgumentException is thrown; onCreate does not finish.
        if (applicationContext != null) {
            billingClient = c_2(applicationContext, this, true)
            val stateListener = PurchaseResultListener(this, 0)
            billingClient.d(stateListener)
        } else {
            val str = "Please provide a valid Context."
            throw IllegalArgumentException(str)
        }
    }

    /**
     * Cleanup runs only when client.b() returns true. Whether it succeeds or throws, the finally
     * block sets the client's field a to 3.
     */
    override fun onDestroy() {
        super.onDestroy()
        val client = billingClient
        if (client.b()) {
            val activeClient = billingClient
            try {
                activeClient.d.K()
                if (activeClient.g != null) {
                    val connection = activeClient.g
                    // Clearing s and setting r inside a synchronized block on connection.q means
                    // other code holding that same lock sees both changes together.
                    synchronized(connection.q) {
                        connection.s = null
                        connection.r = true
                    }
                }
                // Unbinding needs both the connection g and field f to be set; g is cleared after
                // unbinding, and f is cleared after this check in every case.
                if (activeClient.g != null && activeClient.f != null) {
                    com.google.android.gms.internal.play_billing.p_2.d("BillingClient", "Unbinding from service.")
                    val context = activeClient.e
                    context.unbindService(activeClient.g)
                    activeClient.g = null
                }
                activeClient.f = null
                // The executor is stopped with shutdownNow and the field is set to null, so a
                // second pass finds nothing to stop.
                val executorService = activeClient.t
                if (executorService != null) {
                    executorService.shutdownNow()
                    activeClient.t = null
                }
            } catch (e: Exception) {
                com.google.android.gms.internal.play_billing.p_2.f("BillingClient", "There was an exception while ending connection!", e)
            } finally {
                activeClient.a = 3
            }
        }
    }

    /**
     * A non-zero response code only shows a toast: 1 for cancel, 7 for success, any other code for
     * an error. Only code 0 goes through the purchase list.
     */
    override fun q(result: i_2, purchases: List<Purchase>?) {
        val responseCode = result.b
        if (responseCode != 0) {
            val toast: Toast
            if (responseCode != 1) {
                if (responseCode != 7) {
                    val str2 = "Purchase error " + responseCode + ". If payment was deducted from your account, please contact to developer."
                    toast = Toast.makeText(this, str2, 0)
                } else {
                    toast = Toast.makeText(getApplicationContext(), "Purchase Successfully.", 0)
                }
            } else {
                toast = Toast.makeText(getApplicationContext(), "Purchase User Cancel.", 0)
            }
            toast.show()
        } else if (purchases != null) {
            for (purchase in purchases) {
                // A purchase whose a() returns 1 unlocks the app and skips the pending check
                // through continue. A value of 2 only shows a toast, and any other value is
                // ignored.
                if (purchase.a() == 1) {
                    SliderHelper.getInstance(this).setPurchased()
                    getBinding().purchaseButton.setText("Unlocked")
                    // The acknowledged flag defaults to true, so a purchase with no such key in
                    // its JSON is never acknowledged from here.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        val client = billingClient
                        val token = purchase.b()
                        if (token == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        // The token is required, and a null token throws before the client's
                        // acknowledge call is made.
                        val acknowledgeParams = f5.e_2(0)
                        acknowledgeParams.a = token
                        client.a(acknowledgeParams, k0.a_2(1))
                    }
                    continue
                }
                if (purchase.a() == 2) {
                    Toast.makeText(getApplicationContext(), "Pending purchase.", 0).show()
                }
            }
        }
    }

    /**
     * Reading binding.value inflates the layout on first call and returns the same instance after
     * that.
     */
    fun getBinding(): UpgradeActivityBinding {
        val binding = this.binding.value
        return binding
    }

    /**
     * Result code -1 is set before finish, so the caller always receives -1 when the user leaves
     * with Back.
     */
    public override fun onBackPressed() {
        setResult(-1)
        finish()
    }
}

/*
 * Checks, starts and verifies in-app purchases through a billing service object held by the
 * calling activity, and records a verified dark-theme purchase in AppPreferences. initialize
 * creates the single instance that getInstance returns, so it must run before any caller uses
 * getInstance. The verification methods fetch owned purchases, match them by product id, and
 * confirm each one with verifySignature. verifySignature rebuilds an RSA public key from
 * encodedKeyParts, transformParams and transformSteps before it checks a SHA1withRSA signature.
 * getBuyIntent stores the developer payload in a static field that verifyPurchaseResult later
 * compares against, so the two must be called in that order.
 */
package com.jalnenex.tidyalbum.data;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import android.util.Base64;
import com.jalnenex.tidyalbum.util.NullChecks;
import com.jalnenex.tidyalbum.ui.Menu_SettingsPurchaseHistoryActivity;
import com.jalnenex.tidyalbum.ui.Menu_ThemeActivity;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class BillingManager 
{
	/**
	 * Payload sent with the last buy request by getBuyIntent; verifyPurchaseResult requires the
	 * returned purchase to carry the same value. It stays empty until getBuyIntent runs and is
	 * held only in memory.
	 */
	private static String developerPayload = "";
	/**
	 * Set only by initialize; getInstance returns null until then.
	 */
	private static BillingManager instance;
	private Context mContext;
	
	public static void initialize(Context appContext) { instance = new BillingManager(appContext); }
	public static BillingManager getInstance() { return instance; }
	private BillingManager(Context context)
	{
		mContext = context;
	}
	
	/**
	 * Scans every installed application and returns true on the first whose package name contains
	 * the given text anywhere, not only as an exact match; with no match it returns false.
	 */
	public final boolean hasSktStore() {
		boolean bSktInstalled = false;
		List<ApplicationInfo> packages;
        PackageManager pm = mContext.getPackageManager();
        packages = pm.getInstalledApplications(0);
        for (ApplicationInfo packageInfo : packages) {
        	if ( packageInfo.packageName.indexOf("com.skt.skaf.A000Z00040") != -1 ){
        		bSktInstalled = true;
        		break;
        	}
        }
        return bSktInstalled;
	}
	
	/**
	 * Looks for a signed, owned purchase of product through the history activity's billingClient.
	 * On success it records the purchase with saveDarkThemePurchase and returns true; it returns
	 * false for an empty product, a nonzero billing response, no match, or any exception.
	 */
	public final boolean verifyOwnedPurchase(Menu_SettingsPurchaseHistoryActivity activity, String product)
	{
		if ( NullChecks.isEmpty(product) )
			return false;
		try 
		{
			// Wait up to 10 seconds for the billing service to be bound.
			int i = 0;
			while (  i < 50  ) {
				if ( activity.billingClient == null )
					SystemClock.sleep(200);
				else
					break;
				i ++;
			}
			if ( activity == null )
				return false;
			
			int status = activity.billingClient.isBillingSupported(3, mContext.getPackageName(), "inapp");
			if ( status != 0)
				return false;
			
			Bundle ownedItems = activity.billingClient.getPurchases(3, mContext.getPackageName(), "inapp", null);
			int r  = ownedItems.getInt("RESPONSE_CODE");
			if (r != 0) return false;
			
			// All three lists must be present; they are read in parallel, so entry i2 of each
			// belongs to the same purchase.
			if ( ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") && 
					ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") && 
					ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST") )
			{
				ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
	            // An empty purchase list means nothing is owned.
	            if ( purchaseDataList.size() == 0 )
	            	return false;
	            for (int i2 = 0; i2 < purchaseDataList.size(); ++i2)
	            {
	                String purchaseData = purchaseDataList.get(i2);
	                String signature = signatureList.get(i2);
	                String sku = ownedSkus.get(i2);
	                // Only an entry whose listed sku matches and whose signature checks out is
	                // parsed; other entries are skipped. Once a matching entry is parsed, a failed
	                // field check returns false at once instead of trying later entries.
	                if ( product.equals(sku) && verifySignature(publicKeyEncoded, purchaseData, signature) )
	                {
	                	JSONObject jo = new JSONObject(purchaseData);
	                	// jo.getString throws on a missing field, and the catch below turns that
	                	// into false.
	                	String developerPayload1 = jo.getString("developerPayload");
	                	if ( TextUtils.isEmpty(developerPayload1) )
	                		return false;
	                	String sku1 = jo.getString("productId");
	                	if ( !product.equals(sku1) )
	                		return false;
	                	
	                	String token = jo.getString("orderId");
	                	if ( TextUtils.isEmpty(token) )
	                		return false;
	                	
	                	// purchaseState is read as a string and only "0" counts; any other state
	                	// falls through to the next entry.
	                	String purchaseState = jo.getString("purchaseState");
	                	if ( "0".equals(purchaseState) ) {
	                		AppPreferences.saveDarkThemePurchase(mContext, product);
	                		return true;
	                	}
	                }
	            }
			}
		}
		catch (Exception e) {
			e.getMessage();
		}
		return false;
	}
	
/**
 * Same check as the overload above, but it reads the billing object from the theme activity's
 * billingHelper field.
 */
public final boolean verifyOwnedPurchase(Menu_ThemeActivity activity, String product)
{
	if ( NullChecks.isEmpty(product) )
		return false;
	try 
	{
		// Wait up to 10 seconds for the billing service to be bound.
		int i = 0;
		while (  i < 50  ) {
			if ( activity.billingHelper == null )
				SystemClock.sleep(200);
			else
				break;
			i ++;
		}
		if ( activity == null )
			return false;
		
		int status = activity.billingHelper.isBillingSupported(3, mContext.getPackageName(), "inapp");
		if ( status != 0)
			return false;
		
		Bundle ownedItems = activity.billingHelper.getPurchases(3, mContext.getPackageName(), "inapp", null);
		int r  = ownedItems.getInt("RESPONSE_CODE");
		if (r != 0) return false;
		
		if ( ownedItems.containsKey("INAPP_PURCHASE_ITEM_LIST") && 
				ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") && 
				ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST") )
		{
			ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            if ( purchaseDataList.size() == 0 )
            	return false;
            for (int i2 = 0; i2 < purchaseDataList.size(); ++i2)
            {
                String purchaseData = purchaseDataList.get(i2);
                String signature = signatureList.get(i2);
                String sku = ownedSkus.get(i2);
                if ( product.equals(sku) && verifySignature(publicKeyEncoded, purchaseData, signature) )
                {
                	JSONObject jo = new JSONObject(purchaseData);
                	String developerPayload1 = jo.getString("developerPayload");
                	if ( TextUtils.isEmpty(developerPayload1) )
                		return false;
                	String sku1 = jo.getString("productId");
                	if ( !product.equals(sku1) )
                		return false;
                	
                	String token = jo.getString("orderId");
                	if ( TextUtils.isEmpty(token) )
                		return false;
                	
                	String purchaseState = jo.getString("purchaseState");
                	if ( "0".equals(purchaseState) ) {
                		AppPreferences.saveDarkThemePurchase(mContext, product);
                		return true;
                	}
                }
            }
		}
	}
	catch (Exception e) {
		e.getMessage();
	}
	return false;
}
	
	/**
	 * Returns 6 if billing is unavailable, a purchases response is nonzero or an exception occurs.
	 * It returns 4 if the sku-details query fails or does not list product, and 7 if a signed
	 * owned purchase of product exists. In every other case it returns 0; for example, a listed
	 * product with an empty owned list gives 0.
	 */
	public final int checkProductStatus(Menu_ThemeActivity activity, String product)
	{
		int result = 6;

		try 
		{	
			int i = 0;
			while (  i < 50  ) 
			{
				if ( activity.billingHelper == null )
					SystemClock.sleep(200);
				else
					break;
				i ++;
			}
			// Gives up with 6 when the helper is still null after the 50 waits of 200 ms.
			if ( activity.billingHelper == null )
				return result;

			// Verify inapp billing.
			int status = activity.billingHelper.isBillingSupported(3, mContext.getPackageName(), "inapp"); 
			if ( status != 0 ) 
				return result;

			// Get itemlist for product.
			ArrayList<String> itemIds = new ArrayList<String>();
			itemIds.add(product);
			Bundle skuDeails = new Bundle();
			skuDeails.putStringArrayList("ITEM_ID_LIST", itemIds);
			// The response bundle replaces the request bundle.
			skuDeails = activity.billingHelper.getSkuDetails(3, mContext.getPackageName(), "inapp", skuDeails);
			status = skuDeails.getInt("RESPONSE_CODE");
			if ( status != 0 ) 
				return 4;

			// Verify itemlist for product.
			ArrayList<String> items = skuDeails.getStringArrayList("DETAILS_LIST");
			boolean exist = false;

			// An entry without productId or price throws a JSONException, and a null DETAILS_LIST
			// throws too; both end in the catch with 6.
			for (String str : items ) {
				JSONObject jo = new JSONObject(str);
				String productId = jo.getString("productId");
				String price = jo.getString("price");
				if ( productId.equals(product) ) {
					exist = true;
					break;
				}
			}
			if ( !exist ) {
				return 4;
			}

			// Verify owned purchase list.
			Bundle purchases = activity.billingHelper.getPurchases(3, mContext.getPackageName(), "inapp", null);
			status = purchases.getInt("RESPONSE_CODE");
			if ( status != 0 ) 
				return result;

			if ( purchases.containsKey("INAPP_PURCHASE_ITEM_LIST") && purchases.containsKey("INAPP_PURCHASE_DATA_LIST") && purchases.containsKey("INAPP_DATA_SIGNATURE_LIST") )
			{
				ArrayList<String> ownedSkus = purchases.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

				// No owned purchases returns 0, the same as owning none of this product.
				if ( purchaseDataList.size() == 0 )
					return 0;

				for (int i2 = 0; i2 < purchaseDataList.size(); ++i2)
				{
					String purchaseData = purchaseDataList.get(i2);
					String signature = signatureList.get(i2);
					String sku = ownedSkus.get(i2);

					// Only the sku and signature are checked here; the preference is written only
					// for "theme_dark", while 7 is returned for any matching product.
					if ( product.equals(sku) && verifySignature(publicKeyEncoded, purchaseData, signature) ) {
						if ( product.equals("theme_dark") )
							AppPreferences.saveDarkThemePurchase(mContext, product);
						
						return 7;
					}
				}
			}
			// Reached when the product is listed but no signed owned purchase matches.
			result = 0; 
		} 
		catch (Exception e) 
		{
			e.getMessage();
		}

		return result; 
	}

	/**
	 * Builds the purchase PendingIntent from the helper's getBuyIntent bundle; it returns null if
	 * the call throws or the bundle has no BUY_INTENT.
	 */
	public final PendingIntent getBuyIntent(Menu_ThemeActivity activity, String product)
	{
		PendingIntent buyIntent = null;
		try
		{
			String account = getGoogleAccountName();
			// With no Google account, the payload is a fresh 40-character random string from
			// transformString mode 4. Either way the value stays in developerPayload for
			// verifyPurchaseResult.
			if ( TextUtils.isEmpty(account) )
				developerPayload = transformString("", 40, 4);
			else
				developerPayload = account;
			Bundle buyIntentBundle = activity.billingHelper.getBuyIntent(3, mContext.getPackageName(), product, "inapp", developerPayload);
			buyIntent =  (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
		}
		catch (Exception e) { 
			e.getMessage();
		}
		return buyIntent;
	}

	/**
	 * Checks the purchase data and signature extras from a finished buy flow. It returns 0 only
	 * for purchaseState 0 with a valid signature, the payload saved by getBuyIntent, the expected
	 * productId and a nonempty orderId. Anything else gives 6, including states 1 and 2; a missing
	 * data extra makes the JSON parse throw.
	 */
	public final int verifyPurchaseResult(String product, Intent data) {
		int result = 6;
		String purchaseData;
		String signature;
		try 
		{
			
			purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			
			JSONObject jo = new JSONObject(purchaseData);
			int state = jo.getInt("purchaseState");
			if (state == 1) {
				// canceled
			}
			else if (state == 2) {
				// refunded
			}
			else if (state == 0) { /*purchased*/
				// Verify signature.
				if (!verifySignature(publicKeyEncoded, purchaseData, signature))
					return result;

				String developerPayload1 = jo.getString("developerPayload");
				// Must equal the payload sent by getBuyIntent in this process, since
				// developerPayload lives only in a static field.
				if (!developerPayload.equals(developerPayload1))
					return result;

				String sku1 = jo.getString("productId");
				if (!product.equals(sku1))
					return result;

				String token = jo.getString("orderId");
				if (TextUtils.isEmpty(token))
					return result;

				// Only "theme_dark" is recorded in preferences, but any product passing the checks
				// returns 0.
				if ( product.equals("theme_dark") )
					AppPreferences.saveDarkThemePurchase(mContext, product);
				
				result = 0; 
			}
		} 
		catch (Exception e) {
			e.getMessage();
		}
		return result;
	}

	/**
	 * Ten parts that verifySignature turns into base64 key text. Part i is paired with row i of
	 * transformParams, so both arrays must keep the same length and order.
	 */
	private String[] encodedKeyParts = new String[] {
			"QMM>MfEJ>cgulgmC=s4>EUIBEEK?EU<EQMM>?cG?",
			"CSGCsjKVJuwO{RsIYJ{X5lgvRxj0iPHTYXjl6MG`",
			"=e{dVT];K{IlI~n1~sV]v{opMLIT36O4jUpO1LJS",
			"|kB==rl4Ovk9Y}tJFbTVOH+svJ48G8pFi|/IL8S8",
			"aqMEu3zSVLHlaaMPOQv1WOncoNQqOc3C)|VK_j2|",
			"M0R/qw,m4SPhuO`fQ{dd0ZAKQliw07m,SE@m,fti",
			"Y`zbm=NLSAo/ISAa9Ld-F3ezsE-L,D]g=nSD@/.K",
			"hNzR/jVW4F4t=jQ`r7-tTeGuPSj/],4=wJnTPz6l",
			"ExuLdQ3cHbnwoTJdx1Fj0CDNMaVLSsNYNJN8V64n",
			"VaQLzqZe\\Te3fqZaHfRKE4F5)uGF?O?D",
	}; 

	/**
	 * verifySignature only checks this for emptiness; the key itself is rebuilt from
	 * encodedKeyParts.
	 */
	private String publicKeyEncoded = "Ac/IICIjgkqnbkiG9w0BfdsaAQOwCAT8A/MIGBCgBeWkYS6kkO5G6IXP4Rrlu3omgt/o5kagUXiuRwyGnfsdaVxCuWbUNDt5Bufds/aRzrsgDAfew87umxfIzkP+BGp+SzYCi2uAiHC+VV47tQJkpVIgWxt/ktRAcieiid92,XXPVV4JYCiIzkP7tQVIgxtV4Scsazs/kazWqFSuUTfL6BDFYurNre8oUztXm5kKcZhX/d75EMEQFAlw/PiQfUZ1luXMgETbbWCE/cWIHulqSsiHC+kpWxt/ktR+BGpSz2uA+BGp+HC+W/ktRVssDgzcFkDdOSzG/gk2EaXV/Dh2SKGKBOFAgsC2aCFmwIaskkdEDC923D92SS9ks,iskcccSSS12";
	/**
	 * Each row is a sequence of transformString modes; verifySignature applies a row from its last
	 * entry to its first.
	 */
	private int[][] transformSteps = new int[][] {
			{0,1,0,1,2,0,2},
			{2,1,2,0,1,0},
			{0,1,1,2,0,2},
			{1,2,0,1,0,2},
			{0,2,0,1,0,0},
	};
	// Per key part: { transform amount, unused, index into transformSteps }
	private int[][] transformParams = new int[][] {
			{2,1,4}, {1,1,1}, 
			{2,2,1}, {2,1,3}, 
			{1,1,3}, {2,1,1},
			{4,1,2}, {2,1,1},
			{0,0,4}, {1,1,2},
	};

	/**
	 * Returns true only if the base64-decoded signature is a valid SHA1withRSA signature over the
	 * bytes of data under the rebuilt key. An empty argument, a bad key or any exception gives
	 * false.
	 */
	private boolean verifySignature(String publicKey, String data, String signature) {
		if (TextUtils.isEmpty(data) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature))
			return false;
		try 
		{
			// Rebuild the real public key from the scrambled parts, applying each part's steps in reverse order.
			String base64EncodedPublicKey = "";
			try {
				// For part i, the amount comes from transformParams[i][0] and the row of steps
				// from transformParams[i][2]. For example, part 0 uses amount 2 and row 4, run as
				// modes 0,0,1,0,2,0: xor 2, xor 2, add 2, xor 2, subtract 2, xor 2.
				for (int i = 0; i < encodedKeyParts.length; i ++) {
					String s = encodedKeyParts[i];

					int type = transformParams[i][0];
					int[] steps = transformSteps[transformParams[i][2]];

					for (int i2 = 0; i2 < steps.length; i2 ++) {
						int mode = steps[ steps.length -i2 -1];
						s = transformString(s, type, mode);
					}

					base64EncodedPublicKey = base64EncodedPublicKey + s;
				}
			} catch (Exception e) {
			}

			// If the loop above stopped early, this partial text fails here or in generatePublic,
			// and the method returns false.
			byte[] decodedKey = Base64.decode(base64EncodedPublicKey, Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
			String algorithm = "SHA1withRSA"; 
			Signature sig = Signature.getInstance(algorithm);
			sig.initVerify(key);
			// getBytes uses the platform default charset, so data must encode to the same bytes
			// that were signed.
			sig.update(data.getBytes());
			if ( sig.verify(Base64.decode(signature, Base64.DEFAULT) ))
				return true;
		} 
		catch (Exception e) {
			String d = "vvf" + e.getMessage();
		}
		return false;
	}

	/**
	 * Modes 0 to 2 change each char by type and wrap within 16 bits; mode 0 undoes itself, and
	 * modes 1 and 2 undo each other. For example, 'A' (65) with type 2 becomes 'C' in modes 0 and
	 * 1 and '?' in mode 2. Mode 4 ignores source, and an unknown mode returns source unchanged.
	 */
	private static String transformString(String source, int type, int mode) {
		if ( mode == 0 ) { // 0: xor, 1: add, 2: subtract, 3: reverse, 4: random string of length type
			char[] cs = source.toCharArray();
			for (int i = 0; i < cs.length; i ++) 
				cs[i] = (char)(cs[i] ^ type );
			String destination = String.valueOf(cs);
			return destination;
		}
		else if ( mode == 1 ) {
			char[] cs = source.toCharArray();
			for (int i = 0; i < cs.length; i ++) 
				cs[i] = (char)(cs[i] + type);
			String destination = String.valueOf(cs);
			return destination;
		}
		else if ( mode == 2 ) {
			char[] cs = source.toCharArray();
			for (int i = 0; i < cs.length; i ++) 
				cs[i] = (char)(cs[i] - type);
			String destination = String.valueOf(cs);
			return destination;
		}
		else if ( mode == 3 ) {
			StringBuilder source1 = new StringBuilder(source);
			StringBuilder destination = source1.reverse();
			return destination.toString();
		}
		else if ( mode == 4 ) {

			SecureRandom r = new SecureRandom();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < type; i ++) 
				sb.append((char) r.nextInt(0xffff));
			String destination = sb.toString();
			return destination;
		}

		return source;
	}

	/**
	 * Returns the name of the first account of type com.google, or an empty string if there is
	 * none or the lookup throws.
	 */
	private String getGoogleAccountName()
	{
		String account = "";
		try
		{
			AccountManager am = AccountManager.get(mContext);
			Account[] arr = am.getAccountsByType("com.google");

			if (arr != null && arr.length > 0)
				account = arr[0].name;
		}
		catch (Exception e)	{
			e.getMessage();
		}
		return account;
	}
}

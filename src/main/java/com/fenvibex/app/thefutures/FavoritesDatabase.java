/*
 * Stores each order report in the orders table and keeps the purchased table in step with it,
 * recomputing one product's ownership after every update. queryPurchasedItems reads only that
 * derived table, one row per owned product.
 */
package com.fenvibex.app.thefutures;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The orders the market reported (order id, product id, state, time) and the products they leave
 * owned: a product is owned while one of its orders is PURCHASED.
 */
final class FavoritesDatabase extends SQLiteOpenHelper {

	FavoritesDatabase(Context context) {
		super(context, "purchase.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// The owned-items thread and a purchase report on the main thread may both open a new file.
		db.execSQL("CREATE TABLE IF NOT EXISTS orders (_id TEXT PRIMARY KEY, product_id TEXT, state INTEGER, purchase_time INTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS purchased (_id TEXT PRIMARY KEY);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/** Stores the order, replacing an earlier report of it, then updates its product's ownership. */
	void updatePurchase(String orderId, String productId, PurchaseState state, long purchaseTime) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues order = new ContentValues();
		order.put("_id", orderId);
		order.put("product_id", productId);
		// The state is stored as the enum's ordinal, so reordering PurchaseState changes what
		// stored rows mean.
		order.put("state", state.ordinal());
		order.put("purchase_time", purchaseTime);
		db.replace("orders", null, order);

		// Counts every stored order of this product, not just this one: if order A is PURCHASED
		// and order B of the same product is reported in another state, the count is 1 and the
		// product stays owned.
		long purchasedOrders = DatabaseUtils.queryNumEntries(db, "orders", "product_id = ? AND state = ?",
				new String[] { productId, String.valueOf(PurchaseState.PURCHASED.ordinal()) });
		if (purchasedOrders > 0) {
			ContentValues product = new ContentValues();
			product.put("_id", productId);
			db.replace("purchased", null, product);
		} else {
			// With no PURCHASED order left, for example when the only order is reported again in
			// another state, the product row goes; deleting an absent row changes nothing.
			db.delete("purchased", "_id = ?", new String[] { productId });
		}
	}

	/** The owned products; each row's _id is a product id. */
	Cursor queryPurchasedItems() {
		// The caller must close the returned cursor.
		return getReadableDatabase().query("purchased", new String[] { "_id" }, null, null, null, null, null);
	}
}

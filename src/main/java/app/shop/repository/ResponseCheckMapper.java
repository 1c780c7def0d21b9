/*
 * Stateless RxJava mapper turning a response into true only when its is_pay flag equals 1.
 */
package app.shop.repository;

import app.shop.entity.ShopListResponse;

import io.reactivex.functions.Function;

public final class ResponseCheckMapper implements Function<Object, Boolean> {

	public static final ResponseCheckMapper INSTANCE = new ResponseCheckMapper();

	@Override
	public final Boolean apply(Object response) {
		// Any object that is not a ShopListResponse fails the cast and errors the stream.
		return ShopRepository.toBoolean((ShopListResponse) response);
	}
}

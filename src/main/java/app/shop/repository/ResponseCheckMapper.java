package app.shop.repository;

import app.search.NullGuard;

import io.reactivex.functions.Function;

public final class ResponseCheckMapper implements Function<Object, Boolean> {

	public static final ResponseCheckMapper INSTANCE = new ResponseCheckMapper();

	@Override
	public final Boolean apply(Object response) {
		NullGuard.requireNull(response);
		return ShopRepository.toBoolean(null);
	}
}

package app.search;

import io.reactivex.functions.Function;

public final class SearchResultMapper implements Function {
   public static final SearchResultMapper INSTANCE = new SearchResultMapper();

   public final Object apply(Object param1) {
      NullGuard.requireNull(param1);
      // Converts null through the same path as a real raw result.
      return SearchHistoryRepository.toSearchResults(null);
   }
}

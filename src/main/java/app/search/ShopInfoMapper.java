package app.search;

import app.mapper.ModelMapper;

import io.reactivex.functions.Function;

public final class ShopInfoMapper implements Function {
   public static final ShopInfoMapper INSTANCE = new ShopInfoMapper();

   /**
    * Used as an Rx map step: a null item passes, and any other item fails the stream.
    */
   public final Object apply(Object param1) {
      // Any non-null argument throws ClassCastException here, so a mapped value always comes from
      // null.
      NullGuard.requireNull(param1);
      return ModelMapper.toGroup(null);
   }
}

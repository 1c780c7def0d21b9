package com.lordavo.mobile.business.ad.bean;

import bj.c;
import bj.e_2;
import bj.o_2;

import retrofit2.Call;

public interface BianXianMaoFruitData_Interface {
	@o_2("/bsh/backend/comm/dict/v18")
	@e_2
	Call<BianXianMaoFruitData> getCall(@c("dictType") String dictType);
}

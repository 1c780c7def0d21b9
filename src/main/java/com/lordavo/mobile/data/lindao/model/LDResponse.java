package com.lordavo.mobile.data.lindao.model;

import com.lordavo.mobile.model.BshHttpResponse;

/**
 * The answer to a report upload, which carries no data.
 */
public class LDResponse extends BshHttpResponse<Object> {
}

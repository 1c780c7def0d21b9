/*
 * Generic page of response records, with total, page and limit counts.
 */
package com.lordavo.mobile.domain.model.api;

import java.util.List;

public class BshRespData<Data> {

        public int total;
        public int page;
        public int limit;
        public List<Data> records;
}

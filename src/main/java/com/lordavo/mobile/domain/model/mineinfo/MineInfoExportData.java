package com.lordavo.mobile.domain.model.mineinfo;

/**
 * <code>
 *     {
 *     "results": {
 *     "listBase": [31],
 *     "listTime": ["20181101"],
 *     "listDevInfo": [["20181101162423","SM-G8850",""]],
 *     "listLoginInfo": [["20181101162423","Android","6.0.1"]],
 *     "listAddressInfo": [["20181101162423","住宿","","","上海市静安区南京西路","","0"]],
 *     "listRepairInfo": [[]],
 *     "listPropertyInfo": [[]],
 *     "listOrderInfo": [["1111111","2010-01-01","金额足够大才符合条件的商品","1","20","0","开锁","真可怕","20"]],
 *     ...
 *         }
 *     }
 * </code>
 */
public class MineInfoExportData {
}

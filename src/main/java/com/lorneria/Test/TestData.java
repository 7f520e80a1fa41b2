/*
 * Holds three JSON documents as static strings. Each is a paged result with a records array plus
 * pages, size, current, total and an orders list of column names with isAsc flags. They differ in
 * record shape: custCodeList has name and taxpayer-code pairs, cusList has full customer entries
 * with files, and contractList has contract entries with money amounts, files and a nested
 * customer. The fields are public, static and not final, so any code can read or replace them.
 */
package com.lorneria.Test;

public class TestData {

    /**
     * Three records, each with only customerName and taxpayerTypeCode, both as strings; the paging
     * block gives pages 1, current 1, size 629 and orders on three columns.
     */
    public static String custCodeList = "{\n" +
            "    \"records\": [\n" +
            "      {\n" +
            "        \"customerName\": \"Excepteur labore\",\n" +
            "        \"taxpayerTypeCode\": \"pariatur dolore\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"customerName\": \"culpa dolore lab\",\n" +
            "        \"taxpayerTypeCode\": \"exerc\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"customerName\": \"velit eiusmod\",\n" +
            "        \"taxpayerTypeCode\": \"sunt nulla ut dolore\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"pages\": 1,\n" +
            "    \"size\": 629,\n" +
            "    \"current\": 1,\n" +
            "    \"total\": -143763,\n" +
            "    \"orders\": [\n" +
            "      {\n" +
            "        \"column\": \"proident cillum ut eiusmod culpa\",\n" +
            "        \"isAsc\": true\n" +
            "      },\n" +
            "      {\n" +
            "        \"column\": \"deserunt\",\n" +
            "        \"isAsc\": false\n" +
            "      },\n" +
            "      {\n" +
            "        \"column\": \"occaecat\",\n" +
            "        \"isAsc\": true\n" +
            "      }\n" +
            "    ]\n" +
            "  }";

    /**
     * Three customer records, where taxpayerTypeCode is a number rather than the string used in
     * custCodeList. Each record carries auth as a number, specialInvoiceStatus as a boolean and a
     * files array of one or two entries, each with an id, path, name, type, type name and thumb.
     */
    public static String cusList = "{\n" +
            "    \"records\": [\n" +
            "      {\n" +
            "        \"customerId\": \"laborum non elit\",\n" +
            "        \"customerName\": \"aliqua officia do ad Ut\",\n" +
            "        \"taxpayerTypeCode\": -350734543,\n" +
            "        \"taxpayerTypeName\": \"dolor nulla anim\",\n" +
            "        \"taxpayerId\": \"esse\",\n" +
            "        \"mobile\": \"amet velit quis cillum\",\n" +
            "        \"address\": \"anim in\",\n" +
            "        \"bankName\": \"ess\",\n" +
            "        \"bankAccount\": \"voluptate nulla sed velit\",\n" +
            "        \"cooperationName\": \"est in Lorem exercitation irure\",\n" +
            "        \"cooperationId\": \"velit\",\n" +
            "        \"auth\": 73733,\n" +
            "        \"specialInvoiceStatus\": true,\n" +
            "        \"files\": [\n" +
            "          {\n" +
            "            \"fileId\": \"aute\",\n" +
            "            \"filePath\": \"amet\",\n" +
            "            \"fileName\": \"dol\",\n" +
            "            \"fileType\": \"officia aliquip c\",\n" +
            "            \"fileTypeName\": \"Lorem\",\n" +
            "            \"thumb\": \"veniam non p\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"customerId\": \"Ut\",\n" +
            "        \"customerName\": \"Ut sit adipisicing ipsum occae\",\n" +
            "        \"taxpayerTypeCode\": 2432027,\n" +
            "        \"taxpayerTypeName\": \"Duis Excepteur nostrud aute\",\n" +
            "        \"taxpayerId\": \"laborum nulla\",\n" +
            "        \"mobile\": \"in\",\n" +
            "        \"address\": \"qui aliqua ut\",\n" +
            "        \"bankName\": \"nostrud est in ut\",\n" +
            "        \"bankAccount\": \"consequat eiusmod ea\",\n" +
            "        \"cooperationName\": \"eiusmod ea cupi\",\n" +
            "        \"cooperationId\": \"eiusmod e\",\n" +
            "        \"auth\": 4247,\n" +
            "        \"specialInvoiceStatus\": false,\n" +
            "        \"files\": [\n" +
            "          {\n" +
            "            \"fileId\": \"nisi\",\n" +
            "            \"filePath\": \"labore aliqua\",\n" +
            "            \"fileName\": \"ipsum culpa irure esse dolor\",\n" +
            "            \"fileType\": \"officia aliquip c\",\n" +
            "            \"fileTypeName\": \"co\",\n" +
            "            \"thumb\": \"tempor proident ipsum ullamco mollit\"\n" +
            "          }\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"customerId\": \"minim irure ad\",\n" +
            "        \"customerName\": \"officia\",\n" +
            "        \"taxpayerTypeCode\": 7542253,\n" +
            "        \"taxpayerTypeName\": \"cupidatat aute ut\",\n" +
            "        \"taxpayerId\": \"irure quis\",\n" +
            "        \"mobile\": \"commodo officia adipisicing sint\",\n" +
            "        \"address\": \"aliqua enim sunt deserunt qui\",\n" +
            "        \"bankName\": \"esse incididunt laborum\",\n" +
            "        \"bankAccount\": \"est aute consectetur\",\n" +
            "        \"cooperationName\": \"ad labore no\",\n" +
            "        \"cooperationId\": \"cillum ipsum\",\n" +
            "        \"auth\": 00,\n" +
            "        \"specialInvoiceStatus\": false,\n" +
            "        \"files\": [\n" +
            "          {\n" +
            "            \"fileId\": \"ipsum do Lore\",\n" +
            "            \"filePath\": \"nulla ad anim magna dolore\",\n" +
            "            \"fileName\": \"officia aliquip c\",\n" +
            "            \"fileType\": \"officia aliquip c\",\n" +
            "            \"fileTypeName\": \"dolor\",\n" +
            "            \"thumb\": \"Lorem\"\n" +
            "          },\n" +
            "          {\n" +
            "            \"fileId\": \"incididunt veniam pariatur sint\",\n" +
            "            \"filePath\": \"ad aliquip esse ut\",\n" +
            "            \"fileName\": \"Ut\",\n" +
            "            \"fileType\": \"officia aliquip c\",\n" +
            "            \"fileTypeName\": \"ut\",\n" +
            "            \"thumb\": \"laboris qui sit amet commodo\"\n" +
            "          }\n" +
            "        ]\n" +
            "      }\n" +
            "    ],\n" +
            "    \"pages\": 2,\n" +
            "    \"size\": 77,\n" +
            "    \"current\": -25055534,\n" +
            "    \"total\": 445244734,\n" +
            "    \"orders\": [\n" +
            "      {\n" +
            "        \"column\": \"proident esse incididun\",\n" +
            "        \"isAsc\": true\n" +
            "      },\n" +
            "      {\n" +
            "        \"column\": \"ea incididunt dolore anim\",\n" +
            "        \"isAsc\": false\n" +
            "      },\n" +
            "      {\n" +
            "        \"column\": \"qui nulla culpa\",\n" +
            "        \"isAsc\": false\n" +
            "      }\n" +
            "    ]\n" +
            "  }";

    /**
     * Two contract records whose values are the same except for contractName. contractMoney,
     * restInvoiceMoney, receivedMoney and noticeMoney are decimals, while status, category and
     * type are integers paired with display names. File entries here have no fileTypeName, unlike
     * those in cusList, and customer is a single nested object with its own taxpayer type fields.
     * The string starts with a space before the opening brace, which JSON parsers skip as
     * whitespace.
     */
    public static String contractList = " {\n" +
            "    \"records\": [\n" +
            "      {\n" +
            "        \"contractId\": \"nulla reprehenderit aliqua cillum\",\n" +
            "        \"restInvoiceMoney\": 94218081.25008523,\n" +
            "        \"auth\": 2021406,\n" +
            "        \"contractName\": \"王小明的合同\",\n" +
            "        \"enterpriseId\": \"aute nisi dolore est magna\",\n" +
            "        \"enterpriseName\": \"proident\",\n" +
            "        \"status\": 73999155,\n" +
            "        \"statusName\": \"sit ea ullamco\",\n" +
            "        \"category\": -66520511,\n" +
            "        \"categoryName\": \"vol\",\n" +
            "        \"type\": 21746409,\n" +
            "        \"typeName\": \"consectetur veniam\",\n" +
            "        \"contractMoney\": 91270455.86794505,\n" +
            "        \"contractOrderDate\": \"ea ex\",\n" +
            "        \"contractStartDate\": \"laboris nisi in adipisicing\",\n" +
            "        \"contractEndDate\": \"id labore occaecat\",\n" +
            "        \"receivedMoney\": 27882287.540429473,\n" +
            "        \"noticeMoney\": 7891948.218670562,\n" +
            "        \"files\": [\n" +
            "          {\n" +
            "            \"fileId\": \"dolor officia sed esse\",\n" +
            "            \"filePath\": \"commodo amet\",\n" +
            "            \"fileName\": \"nisi\",\n" +
            "            \"fileType\": \"ea nisi\",\n" +
            "            \"thumb\": \"sint irure\"\n" +
            "          }\n" +
            "        ],\n" +
            "        \"customer\": {\n" +
            "          \"customerId\": \"nisi dolore\",\n" +
            "          \"customerName\": \"pariatur elit Duis nulla\",\n" +
            "          \"specialInvoiceStatus\": true,\n" +
            "          \"custTaxpayerType\": \"dolor ad adipisicing\",\n" +
            "          \"custTaxpayerTypeName\": \"irure Excepteur\"\n" +
            "        }\n" +
            "      },\n" +
            "      {\n" +
            "        \"contractId\": \"nulla reprehenderit aliqua cillum\",\n" +
            "        \"restInvoiceMoney\": 94218081.25008523,\n" +
            "        \"auth\": 2021406,\n" +
            "        \"contractName\": \"labore in enim\",\n" +
            "        \"enterpriseId\": \"aute nisi dolore est magna\",\n" +
            "        \"enterpriseName\": \"proident\",\n" +
            "        \"status\": 73999155,\n" +
            "        \"statusName\": \"sit ea ullamco\",\n" +
            "        \"category\": -66520511,\n" +
            "        \"categoryName\": \"vol\",\n" +
            "        \"type\": 21746409,\n" +
            "        \"typeName\": \"consectetur veniam\",\n" +
            "        \"contractMoney\": 91270455.86794505,\n" +
            "        \"contractOrderDate\": \"ea ex\",\n" +
            "        \"contractStartDate\": \"laboris nisi in adipisicing\",\n" +
            "        \"contractEndDate\": \"id labore occaecat\",\n" +
            "        \"receivedMoney\": 27882287.540429473,\n" +
            "        \"noticeMoney\": 7891948.218670562,\n" +
            "        \"files\": [\n" +
            "          {\n" +
            "            \"fileId\": \"dolor officia sed esse\",\n" +
            "            \"filePath\": \"commodo amet\",\n" +
            "            \"fileName\": \"nisi\",\n" +
            "            \"fileType\": \"ea nisi\",\n" +
            "            \"thumb\": \"sint irure\"\n" +
            "          }\n" +
            "        ],\n" +
            "        \"customer\": {\n" +
            "          \"customerId\": \"nisi dolore\",\n" +
            "          \"customerName\": \"pariatur elit Duis nulla\",\n" +
            "          \"specialInvoiceStatus\": true,\n" +
            "          \"custTaxpayerType\": \"dolor ad adipisicing\",\n" +
            "          \"custTaxpayerTypeName\": \"irure Excepteur\"\n" +
            "        }\n" +
            "      }\n" +
            "    ],\n" +
            "    \"pages\": 48621673,\n" +
            "    \"size\": 32174726,\n" +
            "    \"current\": -8695055,\n" +
            "    \"total\": -78623575,\n" +
            "    \"orders\": [\n" +
            "      {\n" +
            "        \"column\": \"Duis est\",\n" +
            "        \"isAsc\": false\n" +
            "      },\n" +
            "      {\n" +
            "        \"column\": \"occaecat deserunt culpa\",\n" +
            "        \"isAsc\": true\n" +
            "      }\n" +
            "    ]\n" +
            "  }";
}

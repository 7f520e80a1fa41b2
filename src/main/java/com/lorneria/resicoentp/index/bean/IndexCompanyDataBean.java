/*
 * Holds one company's figures as a string id and seven BigDecimal amounts, with plain getters and
 * setters and no logic. Nothing is validated or defaulted, so each getter returns null until its
 * setter has run, and callers that format or add these values must handle null. Because BigDecimal
 * is immutable, storing a caller's instance by reference cannot let later changes leak in through
 * this bean.
 */
package com.lorneria.resicoentp.index.bean;

import java.math.BigDecimal;

public class IndexCompanyDataBean{

        private String entpId;
        private BigDecimal invoiceDifference;
        private BigDecimal lastMonthInvoiceMoney;
        /**
         * This count is typed BigDecimal like the money fields. Its scale therefore matters to
         * equals, for example 3 and 3.0 are not equal, while compareTo treats them as the same
         * value.
         */
        private BigDecimal monthInvoiceCount;
        private BigDecimal monthInvoiceMoney;
        private BigDecimal monthRemainInvoiceMoney;
        private BigDecimal yearRemainInvoiceMoney;
        private BigDecimal yearVoucherMoney;

        public String getEntpId() {
            return entpId;
        }

        public void setEntpId(String entpId) {
            this.entpId = entpId;
        }

        public BigDecimal getInvoiceDifference() {
            return invoiceDifference;
        }

        /**
         * Setters accept null and store it as is; no arithmetic here would fail on it.
         */
        public void setInvoiceDifference(BigDecimal invoiceDifference) {
            this.invoiceDifference = invoiceDifference;
        }

        public BigDecimal getLastMonthInvoiceMoney() {
            return lastMonthInvoiceMoney;
        }

        public void setLastMonthInvoiceMoney(BigDecimal lastMonthInvoiceMoney) {
            this.lastMonthInvoiceMoney = lastMonthInvoiceMoney;
        }

        public BigDecimal getMonthInvoiceCount() {
            return monthInvoiceCount;
        }

        public void setMonthInvoiceCount(BigDecimal monthInvoiceCount) {
            this.monthInvoiceCount = monthInvoiceCount;
        }

        public BigDecimal getMonthInvoiceMoney() {
            return monthInvoiceMoney;
        }

        public void setMonthInvoiceMoney(BigDecimal monthInvoiceMoney) {
            this.monthInvoiceMoney = monthInvoiceMoney;
        }

        public BigDecimal getMonthRemainInvoiceMoney() {
            return monthRemainInvoiceMoney;
        }

        public void setMonthRemainInvoiceMoney(BigDecimal monthRemainInvoiceMoney) {
            this.monthRemainInvoiceMoney = monthRemainInvoiceMoney;
        }

        public BigDecimal getYearRemainInvoiceMoney() {
            return yearRemainInvoiceMoney;
        }

        public void setYearRemainInvoiceMoney(BigDecimal yearRemainInvoiceMoney) {
            this.yearRemainInvoiceMoney = yearRemainInvoiceMoney;
        }

        public BigDecimal getYearVoucherMoney() {
            return yearVoucherMoney;
        }

        /**
         * Like every other setter, this overwrites the stored value without checking it.
         */
        public void setYearVoucherMoney(BigDecimal yearVoucherMoney) {
            this.yearVoucherMoney = yearVoucherMoney;
        }

}

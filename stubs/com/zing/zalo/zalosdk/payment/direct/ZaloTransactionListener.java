// Zalo SDK stand-in: told of unfinished payments (this stand-in holds none).
package com.zing.zalo.zalosdk.payment.direct;

public interface ZaloTransactionListener {
}

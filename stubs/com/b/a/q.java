/* Stand-in for Chartboost's delegate base class, as the first commit names it: a method for each step of an ad;
 * the should-methods answer true. */
package com.b.a;

import com.b.a.c.c;
import com.b.a.c.d;

public class q {
	/** Did complete rewarded video. */
	public void a(String location, int reward) {
	}

	/** Did fail to record click. */
	public void a(String location, c error) {
	}

	/** Did fail to load interstitial. */
	public void a(String location, d error) {
	}

	/** Should request interstitial. */
	public boolean a(String location) {
		return true;
	}

	/** Did fail to load more apps. */
	public void b(String location, d error) {
	}

	/** Should display interstitial. */
	public boolean b(String location) {
		return true;
	}

	/** Did cache interstitial. */
	public void c(String location) {
	}

	/** Did fail to load rewarded video. */
	public void c(String location, d error) {
	}

	public void d(String location) {
	}

	public void e(String location) {
	}

	public void f(String location) {
	}

	/** Did display interstitial. */
	public void g(String location) {
	}

	public boolean h(String location) {
		return true;
	}

	public void i(String location) {
	}

	public boolean j(String location) {
		return true;
	}

	public void k(String location) {
	}

	public void l(String location) {
	}

	public void m(String location) {
	}

	public void n(String location) {
	}

	/** Should display rewarded video. */
	public boolean o(String location) {
		return true;
	}

	public void p(String location) {
	}

	public void q(String location) {
	}

	public void r(String location) {
	}

	public void s(String location) {
	}

	/** Did display rewarded video. */
	public void t(String location) {
	}

	public void u(String location) {
	}
}

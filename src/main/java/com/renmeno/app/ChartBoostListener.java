package com.renmeno.app;

import android.util.Log;

class ChartBoostListener extends com.b.a.q {
	final MainActivity activity;
	
    ChartBoostListener(MainActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void a(String paramString, int paramInt)
	{
		Log.d("ChartBoost",
				String.format("DID COMPLETE REWARDED VIDEO '%s' FOR REWARD %d",
						new Object[] { paramString == null ? "null" : paramString, Integer.valueOf(paramInt) }));
	}
	
	@Override
	public void a(String paramString, com.b.a.c.c paramError)
	{
		Log.d("ChartBoost",
				"DID FAILED TO RECORD CLICK " + ((paramString == null) ? "null" : paramString) + ", error: "
						+ paramError.name());
	}
	
	@Override
	public void a(String paramString, com.b.a.c.d paramError)
	{
		Log.d("ChartBoost", "DID FAIL TO LOAD INTERSTITIAL '" + ((paramString == null) ? "null" : paramString) + " Error: " + paramError.name());
	}
	
	@Override
	public boolean a(String paramString)
	{
		Log.d("ChartBoost", "SHOULD REQUEST INTERSTITIAL '" + ((paramString == null) ? "null" : paramString));
		return true;
	}
	
	@Override
	public void b(String paramString, com.b.a.c.d paramError)
	{
		Log.d("ChartBoost", "DID FAIL TO LOAD MOREAPPS " + ((paramString == null) ? "null" : paramString) + " Error: " + paramError.name());
	}
	
	@Override
	public boolean b(String paramString)
	{
		Log.d("ChartBoost", "SHOULD DISPLAY INTERSTITIAL '" + ((paramString == null) ? "null" : paramString));
		return true;
	}
	
	@Override
	public void c(String paramString)
	{
		Log.d("ChartBoost", "DID CACHE INTERSTITIAL '" + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public void c(String paramString, com.b.a.c.d paramError)
	{
		Log.d("ChartBoost",
				String.format("DID FAIL TO LOAD REWARDED VIDEO: '%s', Error:  %s",
						new Object[] { paramString == null ? "null" : paramString, paramError.name() }));
	}
	
	@Override
	public void d(String paramString)
	{
		Log.d("ChartBoost", "DID DISMISS INTERSTITIAL: " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public void e(String paramString)
	{
		Log.d("ChartBoost", "DID CLOSE INTERSTITIAL: " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public void f(String paramString)
	{
		Log.d("ChartBoost", "DID CLICK INTERSTITIAL: " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public void g(String paramString)
	{
		Log.d("ChartBoost", "DID DISPLAY INTERSTITIAL: " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public boolean h(String paramString)
	{
		Log.d("ChartBoost", "SHOULD REQUEST MORE APPS: " + ((paramString == null) ? "null" : paramString));
		return true;
	}
	
	@Override
	public void i(String paramString)
	{
		Log.d("ChartBoost", "DID CACHE MORE APPS: " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public boolean j(String paramString)
	{
		Log.d("ChartBoost", "SHOULD DISPLAY MORE APPS: " + ((paramString == null) ? "null" : paramString));
		return true;
	}
	
	@Override
	public void k(String paramString)
	{
		Log.d("ChartBoost", "DID DISMISS MORE APPS " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public void l(String paramString)
	{
		Log.d("ChartBoost", "DID CLOSE MORE APPS: " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public void m(String paramString)
	{
		Log.d("ChartBoost", "DID CLICK MORE APPS: " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public void n(String paramString)
	{
		Log.d("ChartBoost", "DID DISPLAY MORE APPS: " + ((paramString == null) ? "null" : paramString));
	}
	
	@Override
	public boolean o(String paramString)
	{
		Log.d("ChartBoost", String.format("SHOULD DISPLAY REWARDED VIDEO: '%s'", new Object[] { paramString == null ? "null" : paramString }));
		return true;
	}
	
	@Override
	public void p(String paramString)
	{
		Log.d("ChartBoost", String.format("DID CACHE REWARDED VIDEO: '%s'", new Object[] { paramString == null ? "null" : paramString }));
	}
	
	@Override
	public void q(String paramString)
	{
		Log.d("ChartBoost", String.format("DID DISMISS REWARDED VIDEO '%s'", new Object[] { paramString == null ? "null" : paramString }));
	}
	
	@Override
	public void r(String paramString)
	{
		Log.d("ChartBoost", String.format("DID CLOSE REWARDED VIDEO '%s'", new Object[] { paramString == null ? "null" : paramString }));
	}
	
	@Override
	public void s(String paramString)
	{
		Log.d("ChartBoost", String.format("DID CLICK REWARDED VIDEO '%s'", new Object[] { paramString == null ? "null" : paramString }));
	}
	
	@Override
	public void t(String paramString)
	{
		Log.d("ChartBoost", String.format("DID DISPLAY REWARDED VIDEO: '%s'", new Object[] { paramString == null ? "null" : paramString }));
	}
	
	@Override
	public void u(String paramString)
	{
		Log.d("ChartBoost", String.format("WILL DISPLAY VIDEO '%s", paramString));
	}
}

package com.lanrinex.controller;

/** The shop's shipping servlet; only its name is used here, as the shop's logger category. */
public class shipServlet {
}

package com.dalrovel.heroes.view;

/**
 * A view whose button leads to the social dialog's invite tab through TabSwitchListener.
 */
interface TabOwner {
}

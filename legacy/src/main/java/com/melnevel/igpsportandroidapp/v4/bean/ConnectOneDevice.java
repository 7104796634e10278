package com.melnevel.igpsportandroidapp.v4.bean;

//一条设备连接记录
public class ConnectOneDevice {
}

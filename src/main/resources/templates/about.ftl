<html>
<head><title>Bamboo CLI Connector</title></head>
<body><h1>Bamboo CLI Connector</h1></body>
</html>
